package com.heytap.store.platform.tools

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object GotoSettingsUtil {

    /** Opens this app's details page in the system settings. */
    @JvmStatic
    fun goIntentSetting(context: Context?) {
        context ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The permission page is the app's details page. */
    @JvmStatic
    fun goToPermission(context: Context?) {
        goIntentSetting(context)
    }
}
