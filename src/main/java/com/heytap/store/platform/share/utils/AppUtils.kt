package com.heytap.store.platform.share.utils

import android.content.Context
import com.heytap.store.platform.share.factory.isAppInstalled

object AppUtils {

    /**
     * Whether the share target's client is installed and enabled on this device.
     */
    @JvmStatic
    fun checkPackage(context: Context, packageName: String?): Boolean = isAppInstalled(context, packageName)
}
