package com.dalreren.perftest

/**
 * The third parties a verify page may offer, by the type the page names and the app each one goes
 * through (the same apps as the account SDK's ThirdApps). Written from its callers.
 */
object ThirdPartyConstants {
    const val TYPE_KOU_KOU = "KOU_KOU"
    const val TYPE_WEI_XIN = "WEI_XIN"
    const val TYPE_FB = "FB"
    const val TYPE_GG = "GG"

    const val PACKAGE_KOU_KOU = "com.tencent.mobileqq"
    const val PACKAGE_WEI_XIN = "com.tencent.mm"
    const val PACKAGE_FB = "com.facebook.katana"
    const val PACKAGE_GG = "com.google.android.gms"
}
