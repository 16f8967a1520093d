/*
 * A dialog fragment that builds an alert dialog from a DialogParam stored in its arguments under
 * fragment_bundle_param_key. It reports which button was tapped as a string through reportResult.
 * newInstance attaches the bundle. onCreateDialog shows only the title, message and buttons whose
 * text is non-empty, and applies the back-key and outside-touch cancel flags. With no arguments it
 * passes itself to a call chain on the parent fragment manager and returns the default dialog.
 */
package com.dalreren.perftest;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.platform.usercenter.bizuws.executor.dialog.DialogParam;

public class ParamDialogFragment extends BaseDialogFragment {
    /**
     * Maps DialogInterface button constants to result names: -1 is positive, -2 negative and -3
     * neutral; any other value reports an empty string.
     */
    private void onButtonClick(DialogInterface dialog, int which) {
        String ret = "";
        switch(which) {
            case -3:
                ret = "btnNeutral";
                break;
            case -2:
                ret = "btnNegative";
                break;
            case -1:
                ret = "btnPositive";
            default:
        }

        // buttonClicked is set before the result is reported.
        this.buttonClicked = true;
        this.reportResult(ret);
    }

    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = null;
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            this.getParentFragmentManager().s().t(this).j();
            return super.onCreateDialog(savedInstanceState);
        } else {
            COUIAlertDialogBuilder builder = new COUIAlertDialogBuilder(this.requireActivity());
            DialogParam dialogParams = (DialogParam)arguments.getParcelable("fragment_bundle_param_key");
            String title = dialogParams.getTitle();
            String message = dialogParams.getMessage();
            String negativeText = dialogParams.getNegativeBtnText();
            String positiveText = dialogParams.getPositiveBtnText();
            String neutralText = dialogParams.getNeutralBtnText();
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }

            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }

            // One listener serves all three buttons, and the which argument tells them apart.
            DialogInterface.OnClickListener buttonListener = (di, which) -> {
                this.onButtonClick(di, which);
            };
            if (!TextUtils.isEmpty(positiveText)) {
                builder.setPositiveButton(positiveText, buttonListener);
            }

            if (!TextUtils.isEmpty(negativeText)) {
                builder.setNegativeButton(negativeText, buttonListener);
            }

            if (!TextUtils.isEmpty(neutralText)) {
                builder.setNeutralButton(neutralText, buttonListener);
            }

            // Back-key cancel is set on both the builder and the fragment, because the fragment's
            // own cancelable setting overrides the dialog's when it is shown.
            builder.setCancelable(dialogParams.isBackCancel());
            setCancelable(dialogParams.isBackCancel());
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(dialogParams.isOutsideCancel());
            return dialog;
        }
    }

    public static androidx.fragment.app.k newInstance(Bundle arguments) {
        ParamDialogFragment fragment = new ParamDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
