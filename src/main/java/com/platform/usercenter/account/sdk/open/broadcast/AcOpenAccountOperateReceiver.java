package com.platform.usercenter.account.sdk.open.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.platform.usercenter.account.ams.ILogoutCallback;
import com.platform.usercenter.account.sdk.open.constants.AcOpenConstant;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered logout callbacks when the account page signs the account out (the logout
 * broadcast, sent inside this app only).
 */
public class AcOpenAccountOperateReceiver extends BroadcastReceiver {
    private static final String TAG = "AcOpenAccountOperateReceiver";
    public static final CopyOnWriteArrayList<ILogoutCallback> logoutCallbacks = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        AcLogUtil.i(TAG, "onReceive action, callbacks: " + logoutCallbacks.size());
        if (action != null && TextUtils.equals(AcOpenConstant.getActionLogoutXor8(), action)) {
            for (ILogoutCallback callback : logoutCallbacks) {
                callback.onLogout();
            }
        }
    }

    public static void sendLogoutBroadcast(Context context, String traceId) {
        AcLogUtil.i_ignore(TAG, "sendLogoutBroadcast traceId=" + traceId);
        Intent intent = new Intent(AcOpenConstant.getActionLogoutXor8());
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
