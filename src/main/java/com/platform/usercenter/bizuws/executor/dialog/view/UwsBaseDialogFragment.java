/*
 * Base class for the bizuws dialog fragments. It sends a click event string to the parent fragment
 * manager under one result key and then dismisses the dialog. On destroy it sends "btnCancel",
 * unless a subclass has set buttonClicked or the activity is only being recreated for a
 * configuration change.
 */
package com.platform.usercenter.bizuws.executor.dialog.view;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dalreren.perftest.Logger;

public class UwsBaseDialogFragment extends DialogFragment {

  // 标志位：是否处理了点击
  protected boolean buttonClicked;

  protected void dismissDialog() {
    // requireDialog throws when there is no dialog, so this check avoids a crash once the dialog
    // has already been torn down.
    if (getDialog() != null) {
      requireDialog().dismiss();
    }
  }

  protected void notifyClickEvent(String clickEvent) {
    Logger.log("UwsBaseDialogFragment", "clickEvent:" + clickEvent);
    Bundle result = new Bundle();
    result.putString("clickEvent", clickEvent);
    // The listener that the parent registered for this key receives a Bundle holding the single
    // "clickEvent" string.
    getParentFragmentManager().setFragmentResult("fragment_correspond_request_key", result);
    dismissDialog();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // 仅当未处理点击才视为取消
    if (!buttonClicked && !(getActivity() != null && getActivity().isChangingConfigurations())) {
      notifyClickEvent("btnCancel");
    }
    dismissDialog();
  }
}
