package com.dalreren.perftest

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.heytap.store.platform.tools.LogUtils

/** Opens a link in the device's browser. */
class BrowserLauncher {

    fun open(context: Context?, url: String) {
        context ?: return
        if (url.isBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtils.e("no browser for $url")
        }
    }
}
