package com.dalreren.perftest

/**
 * The verify SDK's business headers on each request to the account server: the host app's package
 * and version, and the device id the verification was started with (SessionStore.token, which
 * VerifyServiceImpl sets).
 */
class VerifySysHeader : BaseBizHeader() {
    override fun getCommonHeader(): Map<String, String> {
        val context = AppContextHolder.appContext
        return mapOf(
            "X-BIZ-PACKAGE" to context.packageName,
            "X-BIZ-VERSION" to PackageUtil.getVersionCode(context, context.packageName).toString()
        )
    }

    override fun userDeviceID(): String = SessionStore.token ?: ""
}
