@file:JvmName("ThirdApps")

package com.platform.usercenter.account.third

import android.content.Context
import android.content.pm.PackageManager

/**
 * The app that each third party's sign-in goes through. Written from its one caller
 * (ThirdClient.supportType): a type is offered only when its app is installed and enabled.
 */
private val APP_PACKAGES = mapOf(
    ThirdType.GG to "com.google.android.gms",
    ThirdType.FB to "com.facebook.katana",
    ThirdType.LN to "jp.naver.line.android",
    ThirdType.WEI_XIN to "com.tencent.mm",
    ThirdType.KOU_KOU to "com.tencent.mobileqq"
)

fun ThirdType.isApkAvailable(context: Context?): Boolean {
    val pkg = APP_PACKAGES[this] ?: return false
    return try {
        context?.packageManager?.getApplicationInfo(pkg, 0)?.enabled == true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
