package com.platform.usercenter.account.ams.ipc

import androidx.annotation.Keep

/**
 * Who asks the account app: the calling package, its version and signature, and the app id/key
 * of the business it asks for.
 */
@Keep
class BasicInfoBean(
    var pkgName: String?,
    var pkgVersion: String?,
    var pkgSign: String?,
    var sdkVersion: String?
) {
    var bizAppId: String? = null
    var bizAppKey: String? = null
    var traceInfo: TraceLogBean? = null
}
