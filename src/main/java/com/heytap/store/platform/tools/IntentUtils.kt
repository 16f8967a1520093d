package com.heytap.store.platform.tools

import android.content.Intent

object IntentUtils {

    /** A plain-text ACTION_SEND intent that can be started from any context. */
    @JvmStatic
    fun getShareTextIntent(content: String): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, content)
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
