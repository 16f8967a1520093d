package com.platform.usercenter.account.ams.bean

import androidx.annotation.Keep

/**
 * Extra parameters of a sign-in: the page to open first and the scene that asks for it.
 */
@Keep
data class AcLoginParam(val loginType: String? = null, val sceneId: String? = null, val extra: Map<String, String>? = null)
