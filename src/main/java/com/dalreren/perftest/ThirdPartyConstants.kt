package com.dalreren.perftest

/**
 * The third parties a verify page may offer, by the type the page names, the app each one goes
 * through (the same apps as the account SDK's ThirdApps) and the type its sign-in answer names
 * (SOURCE_*, the page's own type; none before a sign-in: DEFAULT). Written from its callers
 * (ThirdPartyAuthObserver named it ThirdPartyTypes).
 */
object ThirdPartyConstants {
    const val TYPE_KOU_KOU = "KOU_KOU"
    const val TYPE_WEI_XIN = "WEI_XIN"
    const val TYPE_FB = "FB"
    const val TYPE_GG = "GG"

    const val DEFAULT = ""
    const val SOURCE_KOU_KOU = TYPE_KOU_KOU
    const val SOURCE_WEI_XIN = TYPE_WEI_XIN
    const val SOURCE_FB = TYPE_FB
    const val SOURCE_GG = TYPE_GG

    const val PACKAGE_KOU_KOU = "com.tencent.mobileqq"
    const val PACKAGE_WEI_XIN = "com.tencent.mm"
    const val PACKAGE_FB = "com.facebook.katana"
    const val PACKAGE_GG = "com.google.android.gms"
}
