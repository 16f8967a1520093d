/*
 * Holds five non-null strings: appId, deviceId, pkgName, pkgNameSign and envParam.
 */
package com.platform.usercenter.account.ams.apis.beans

import androidx.annotation.Keep

@Keep
data class AcEnvInfoPkg(
    val appId: String,
    val deviceId: String,
    val pkgName: String,
    val pkgNameSign: String,
    val envParam: String
)
