/*
 * Bottom-anchored alert dialog built from a DialogParam stored in the fragment's arguments under
 * fragment_bundle_param_key. The message and each of the two buttons appear only when their text
 * is non-empty. Both buttons share one listener, which turns the pressed button into a key string
 * and passes it to sendResult. Cancelling by back press and by touching outside both come from the
 * same param.
 */
package com.dalreren.perftest;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.platform.usercenter.bizuws.executor.dialog.DialogParam;

public class ParamAlertDialogFragment extends ResultDialogFragment {

    public static DialogFragment newInstance(Bundle arguments) {
        ParamAlertDialogFragment fragment = new ParamAlertDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments the fragment removes itself and returns DialogFragment's default
        // dialog.
        if (bundle == null) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
            return super.onCreateDialog(savedInstanceState);
        }

        COUIAlertDialogBuilder builder = new COUIAlertDialogBuilder(requireActivity());
        DialogParam param = bundle.getParcelable("fragment_bundle_param_key");

        String titleStr = param.getMessage();
        // The neutral text feeds the neutral button and the negative text feeds the negative
        // button, whatever the local names say.
        String mButtonNegative = param.getNeutralBtnText();
        String mButtonPositive = param.getNegativeBtnText();

        if (!TextUtils.isEmpty(titleStr)) {
            builder.setMessage(titleStr);
        }

        DialogInterface.OnClickListener listener = (dialog, which) -> onDialogButtonClick(dialog, which);
        if (!TextUtils.isEmpty(mButtonNegative)) {
            builder.setNeutralButton(mButtonNegative, listener);
        }
        if (!TextUtils.isEmpty(mButtonPositive)) {
            builder.setNegativeButton(mButtonPositive, listener);
        }
        builder.setCancelable(param.isBackCancel());
        // Set on both the builder and the fragment, so DialogFragment's own cancel handling
        // matches the dialog's.
        setCancelable(param.isBackCancel());
        // bottom
        builder.setWindowGravity(Gravity.BOTTOM);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(param.isOutsideCancel());
        return dialog;
    }

    private void onDialogButtonClick(DialogInterface dialog, int which) {
        String key = "";

        // Example: the neutral button sends btnNeutral, the negative button sends btnNegative, and
        // any other value sends an empty key.
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                key = "btnNeutral";
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                key = "btnNegative";
                break;
            default:
                break;
        }

        // Set before sendResult, so the result is marked as coming from a button.
        buttonClicked = true;
        sendResult(key);
    }

}
