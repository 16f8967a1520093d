/*
 * Adapts a BroadcastHandler to Android's BroadcastReceiver by passing each onReceive context and
 * intent unchanged to the handler given at construction.
 */
package com.dalreren.perftest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DelegatingReceiver extends BroadcastReceiver {
    final BroadcastHandler delegate;

    DelegatingReceiver(BroadcastHandler broadcastHandler) {
        this.delegate = broadcastHandler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.delegate.handleBroadcast(context, intent);
    }
}
