package com.dalreren.perftest;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the account SDK's broadcasts inside this app only.
 */
public final class BroadcastSender {
    private static volatile BroadcastSender instance;
    private final Context context;

    private BroadcastSender(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BroadcastSender getInstance(Context context) {
        if (instance == null) {
            synchronized (BroadcastSender.class) {
                if (instance == null) {
                    instance = new BroadcastSender(context);
                }
            }
        }
        return instance;
    }

    public void send(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
