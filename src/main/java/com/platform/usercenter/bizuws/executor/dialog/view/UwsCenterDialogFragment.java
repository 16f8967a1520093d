/*
 * Builds a centered alert dialog from a DialogParam in the arguments. The title, the message and
 * each of the positive, negative and neutral buttons are added only when their text is non-empty.
 * All buttons share one listener that turns the button into an event string, marks the click as
 * handled and passes the event to the base class, which publishes it and dismisses. The param
 * flags decide whether the back key and outside touches cancel the dialog.
 */
package com.platform.usercenter.bizuws.executor.dialog.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.platform.usercenter.bizuws.executor.dialog.DialogParam;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;

public class UwsCenterDialogFragment extends UwsBaseDialogFragment {

  public static DialogFragment newInstance(Bundle args) {
    UwsCenterDialogFragment fragment = new UwsCenterDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * For example, which == BUTTON_NEGATIVE gives "btnNegative". Setting buttonClicked before
   * notifying stops onDestroy from adding "btnCancel".
   */
  private void onButtonClick(DialogInterface dialog, int which) {
    String clickEvent = "";
    switch (which) {
      case DialogInterface.BUTTON_POSITIVE:
        clickEvent = "btnPositive";
        break;
      case DialogInterface.BUTTON_NEUTRAL:
        clickEvent = "btnNeutral";
        break;
      case DialogInterface.BUTTON_NEGATIVE:
        clickEvent = "btnNegative";
        break;
    }
    buttonClicked = true;
    notifyClickEvent(clickEvent);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    // With no arguments there is nothing to show, so the fragment removes itself, allowing state
    // loss, and falls back to the default dialog.
    if (arguments == null) {
      getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
      return super.onCreateDialog(savedInstanceState);
    }

    COUIAlertDialogBuilder builder = new COUIAlertDialogBuilder(requireActivity());

    DialogParam dialogParam = arguments.getParcelable("fragment_bundle_param_key");

    String title = dialogParam.getTitle();
    String message = dialogParam.getMessage();
    String negativeButtonText = dialogParam.getNegativeBtnText();
    String positiveButtonText = dialogParam.getPositiveBtnText();
    String neutralButtonText = dialogParam.getNeutralBtnText();

    if (!TextUtils.isEmpty(title)) {
      builder.setTitle(title);
    }

    if (!TextUtils.isEmpty(message)) {
      builder.setMessage(message);
    }

    // A single listener serves every button, so the mapping from button to event stays in
    // onButtonClick.
    DialogInterface.OnClickListener clickListener =
        (dialog, which) -> UwsCenterDialogFragment.this.onButtonClick(dialog, which);

    if (!TextUtils.isEmpty(positiveButtonText)) {
      builder.setPositiveButton(positiveButtonText, clickListener);
    }
    if (!TextUtils.isEmpty(negativeButtonText)) {
      builder.setNegativeButton(negativeButtonText, clickListener);
    }
    if (!TextUtils.isEmpty(neutralButtonText)) {
      builder.setNeutralButton(neutralButtonText, clickListener);
    }
    // 返回键可否取消
    builder.setCancelable(dialogParam.isBackCancel());
    // DialogFragment applies its own cancelable value to the created dialog, so the fragment flag
    // has to match the builder flag.
    setCancelable(dialogParam.isBackCancel());

    // Outside-touch cancelling is set on the created Dialog, not on the builder, so it has to
    // follow create().
    Dialog dialog = builder.create();

    // 点空是否取消
    dialog.setCanceledOnTouchOutside(dialogParam.isOutsideCancel());

    return dialog;
  }
}
