package com.platform.usercenter.account.ams.ipc

import androidx.annotation.Keep
import com.platform.usercenter.account.ams.bean.AcLoginParam

/**
 * The parameters of a sign-in request to the account app.
 */
@Keep
class AcAuthLoginRequestBean(
    val appId: String?,
    val appKey: String?,
    val isForeground: Boolean,
    val isShowPage: Boolean,
    val scope: String?,
    val extra: String?,
    val loginParam: AcLoginParam?
)
