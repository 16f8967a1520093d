package com.platform.usercenter.sdk.captcha;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Tells its listener when the user presses the home key (the system closes its dialogs with the
 * reason "homekey") while it is registered.
 */
public class HomeKeyDispacherHelper {
    public interface OnHomeKeyPressListener {
        void onHomeKeyPress();
    }

    private static final String REASON = "reason";
    private static final String REASON_HOME_KEY = "homekey";

    private final OnHomeKeyPressListener listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                    && REASON_HOME_KEY.equals(intent.getStringExtra(REASON)) && listener != null) {
                listener.onHomeKeyPress();
            }
        }
    };

    public HomeKeyDispacherHelper(OnHomeKeyPressListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        if (!registered) {
            ContextCompat.registerReceiver(context, receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
                    ContextCompat.RECEIVER_EXPORTED);
            registered = true;
        }
    }

    public void unregister(Context context) {
        if (registered) {
            registered = false;
            context.unregisterReceiver(receiver);
        }
    }
}
