/*
 * Builds an alert dialog anchored to the bottom of the screen from a DialogParam parcelled into
 * the arguments. It shows only the message and the neutral and negative buttons whose texts are
 * non-empty. Each button press goes through onButtonClick, which turns the button into an event
 * string, marks the click as handled and lets the base class publish the event and dismiss. The
 * param flags decide whether the back key and outside touches cancel the dialog.
 */
package com.platform.usercenter.bizuws.executor.dialog.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.platform.usercenter.bizuws.executor.dialog.DialogParam;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;

public class UwsBottomDialogFragment extends UwsBaseDialogFragment {

  public static DialogFragment newInstance(Bundle args) {
    UwsBottomDialogFragment fragment = new UwsBottomDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Turns the pressed button into the event name sent to the parent, so BUTTON_NEUTRAL gives
   * "btnNeutral". Any other value keeps the empty string. buttonClicked is set before notifying,
   * so onDestroy does not also report "btnCancel".
   */
  private void onButtonClick(DialogInterface dialog, int which) {
    String clickEvent = "";
    switch (which) {
      case DialogInterface.BUTTON_POSITIVE:
        clickEvent = "";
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
    // Without arguments there is no DialogParam to read. The fragment removes itself, allowing
    // state loss, and returns the default dialog so the method still returns a non-null Dialog.
    if (arguments == null) {
      getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
      return super.onCreateDialog(savedInstanceState);
    }

    COUIAlertDialogBuilder builder = new COUIAlertDialogBuilder(requireActivity());

    DialogParam dialogParam = arguments.getParcelable("fragment_bundle_param_key");

    String message = dialogParam.getMessage();
    String neutralButtonText = dialogParam.getNeutralBtnText();
    String negativeButtonText = dialogParam.getNegativeBtnText();

    if (!TextUtils.isEmpty(message)) {
      builder.setMessage(message);
    }

    DialogInterface.OnClickListener clickListener =
        (dialog, which) -> UwsBottomDialogFragment.this.onButtonClick(dialog, which);

    if (!TextUtils.isEmpty(neutralButtonText)) {
      builder.setNeutralButton(neutralButtonText, clickListener);
    }
    if (!TextUtils.isEmpty(negativeButtonText)) {
      builder.setNegativeButton(negativeButtonText, clickListener);
    }
    // 返回键可否取消
    builder.setCancelable(dialogParam.isBackCancel());
    // The fragment flag is needed as well as the builder flag, because DialogFragment applies its
    // own cancelable value to the dialog it creates.
    setCancelable(dialogParam.isBackCancel());

    builder.setWindowGravity(Gravity.BOTTOM);
    Dialog dialog = builder.create();

    // 点空是否取消
    dialog.setCanceledOnTouchOutside(dialogParam.isOutsideCancel());
    return dialog;
  }
}
