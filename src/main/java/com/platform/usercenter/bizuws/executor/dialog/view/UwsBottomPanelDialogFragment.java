/*
 * Shows a full-page statement view inside a bottom-sheet panel built from a DialogParam in the
 * arguments. The view has a title, a message whose links can be tapped, a bottom button and an
 * exit button. Taps on either button mark buttonClicked and publish "btnPositive" or "btnNegative"
 * through the base class, which then dismisses. The param flags control cancelling by outside
 * touch and by the back key, and a key listener swallows back presses when back cancelling is off.
 */
package com.platform.usercenter.bizuws.executor.dialog.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garberex.appcompat.panel.b_2;
import com.garberex.appcompat.statement.COUIFullPageStatement;
import com.platform.usercenter.bizuws.R;
import com.platform.usercenter.bizuws.executor.dialog.DialogParam;

public class UwsBottomPanelDialogFragment extends UwsBaseDialogFragment {

  public static DialogFragment newInstance(Bundle args) {
    UwsBottomPanelDialogFragment fragment = new UwsBottomPanelDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Returning true consumes the event, so KEYCODE_BACK never reaches the dialog's default
   * handling, for both key down and key up. Every other key returns false and behaves as usual.
   */
  private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Both callbacks set buttonClicked before notifying, so the later onDestroy does not send an
   * extra "btnCancel".
   */
  private void bindStatementButtons(COUIFullPageStatement fullStatement) {
    fullStatement.setButtonListener(
        new COUIFullPageStatement.d_2() {
          @Override
          public void onBottomButtonClick() {
            buttonClicked = true;
            notifyClickEvent("btnPositive");
          }

          @Override
          public void onExitButtonClick() {
            buttonClicked = true;
            notifyClickEvent("btnNegative");
          }
        });
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    // This is the same fallback as in the other dialogs: with no arguments, the fragment removes
    // itself and returns a default dialog.
    if (arguments == null) {
      getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
      return super.onCreateDialog(savedInstanceState);
    }

    b_2 builder =
        new b_2(requireActivity(), R.style.DefaultBottomSheetDialog);
    COUIFullPageStatement fullStatement = new COUIFullPageStatement(requireActivity());
    // 使其中的链接可以点击打开网页
    fullStatement.getAppStatement().setMovementMethod(LinkMovementMethod.getInstance());

    DialogParam dialogParam = arguments.getParcelable("fragment_bundle_param_key");

    String title = dialogParam.getTitle();
    String message = dialogParam.getMessage();
    String negativeText = dialogParam.getNegativeBtnText();
    String positiveText = dialogParam.getPositiveBtnText();

    if (!TextUtils.isEmpty(title)) {
      fullStatement.setTitleText(title);
    }

    if (!TextUtils.isEmpty(message)) {
      fullStatement.setAppStatement(message);
    }

    // Listeners are bound whatever the texts are. An empty text leaves that button's label as the
    // statement view already has it.
    bindStatementButtons(fullStatement);

    if (!TextUtils.isEmpty(positiveText)) {
      fullStatement.setButtonText(positiveText);
    }

    if (!TextUtils.isEmpty(negativeText)) {
      fullStatement.setExitButtonText(negativeText);
    }
    builder.setContentView(fullStatement);

    // 点击空白区域是否可以取关闭弹窗
    builder.setCanceledOnTouchOutside(dialogParam.isOutsideCancel());
    builder.l().c0(dialogParam.isDragCancel());

    // 是否显示拖动条
    if (!dialogParam.isShowDragView()) {
      builder.R1(false);
    }

    // 是否关闭back键
    if (!dialogParam.isBackCancel()) {
      // The listener is installed only when back cancelling is off, which pairs with
      // setCancelable(false) below.
      builder.setOnKeyListener(
          (dialog, keyCode, event) -> UwsBottomPanelDialogFragment.isBackKey(dialog, keyCode, event));
    }

    builder.setCancelable(dialogParam.isBackCancel());

    return builder;
  }
}
