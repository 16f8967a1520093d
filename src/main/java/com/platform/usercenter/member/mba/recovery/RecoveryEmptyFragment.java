/*
 * Listens on the host activity for the "com.usercenter.action.receiver.recovery" action for as
 * long as this view-less fragment lives. The receiver is registered in onCreate and unregistered
 * in onDestroy.
 */
package com.platform.usercenter.member.mba.recovery;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalreren.perftest.Logger;

import util.VersionUtil;

public class RecoveryEmptyFragment extends Fragment {

  private RecoveryBroadcastReceiver recoveryReceiver;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.log("RecoveryEmptyFragment", "onCreate");
    recoveryReceiver = new RecoveryBroadcastReceiver();
    // 新系统版本注册广播需要显式指定导出标志
    if (VersionUtil.supportsReceiverFlags()) {
      getActivity()
          .registerReceiver(
              recoveryReceiver,
              new IntentFilter("com.usercenter.action.receiver.recovery"),
              Context.RECEIVER_EXPORTED);
    } else {
      getActivity()
          .registerReceiver(
              recoveryReceiver, new IntentFilter("com.usercenter.action.receiver.recovery"));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The receiver is removed from the same activity it was registered with, which balances the
    // registration made in onCreate.
    getActivity().unregisterReceiver(recoveryReceiver);
  }
}
