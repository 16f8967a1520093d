/*
 * Registers a RecoveryBroadcastReceiver on the hosting activity for the recovery action when the
 * fragment is created, and unregisters it when the fragment is destroyed, so the receiver lives
 * exactly as long as the fragment.
 */
package com.platform.usercenter.account.mba.recovery;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalreren.perftest.AppLogger2;
import com.dalreren.perftest.SdkUtil;

public class RecoveryEmptyFragment extends Fragment {

    private static final String TAG = "RecoveryEmptyFragment";
    private RecoveryBroadcastReceiver receiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger2.info(TAG, "onCreate");
        receiver = new RecoveryBroadcastReceiver();
        // On the newer API path the receiver is registered with RECEIVER_EXPORTED so that
        // broadcasts from other apps can reach it; the older overload takes no such flag.
        if (SdkUtil.isNewApi()) {
            getActivity().registerReceiver(receiver, new IntentFilter("com.usercenter.action.receiver.recovery"), Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, new IntentFilter("com.usercenter.action.receiver.recovery"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

}
