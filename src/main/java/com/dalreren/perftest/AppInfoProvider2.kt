/*
 * Supplies app, package and device identifiers to an AppInfoSource consumer, taking them from
 * package helpers, the session store, VerifyAgent or fixed defaults; no method keeps state of its
 * own.
 */
package com.dalreren.perftest

import android.content.Context
import com.platform.usercenter.network.data.HeaderOpenIdBean
import com.platform.usercenter.sdk.verifysystembasic.opensdk.VerifyAgent

class AppInfoProvider2 : AppInfoSource {
  override fun fromPkg(context: Context): String {
    return ApkInfoUtil.resolvePackageName(context)
  }

  override fun pushId(): String? {
    return null
  }

  override fun fromPkgVersion(context: Context?, pkgname: String?): Int {
    return PackageUtil.getVersionCode(context, pkgname);
  }

  override fun extApp(): String {
    // Built from appContext rather than a caller's context, for example "/1.2.0/com.example.app"
    // for version 1.2.0.
    return "/" + PackageUtil.getAppVersion(appContext) + "/" + appContext.packageName
  }

  override fun getHeaderOpenId(context: Context?): HeaderOpenIdBean {
    // The first and third fields both get VerifyAgent.b(), or "" when it returns null; the other
    // three are always empty strings.
    return HeaderOpenIdBean(
      VerifyAgent.b() ?: "",
      "",
      VerifyAgent.b() ?: "",
      "",
      ""
    )
  }

  override fun instantVerson(): String {
    return ""
  }

  override fun userDeviceID(): String {
    return SessionStore.getToken()
  }
}
