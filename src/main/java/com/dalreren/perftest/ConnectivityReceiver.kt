/*
 * Receives broadcasts but takes no action, since onReceive has an empty body.
 */
package com.dalreren.perftest

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class ConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
    }
}
