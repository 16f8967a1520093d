/*
 * Reloads global notices through CommunityManager when the system locale changes. Any other
 * action, or a null intent, is ignored.
 */
package com.oplus.community

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalreren.perftest.CommunityManager

class LanguageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_LOCALE_CHANGED -> {
                CommunityManager.getInstance().queryGlobalNotices()
            }
        }
    }
}
