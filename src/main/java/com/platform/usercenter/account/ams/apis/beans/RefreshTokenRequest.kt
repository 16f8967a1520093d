/*
 * Holds the session identifiers and token pair for a token refresh request, and calls the base
 * signMethod during construction.
 */
package com.platform.usercenter.account.ams.apis.beans

import androidx.annotation.Keep
import com.platform.usercenter.common.bean.AcBaseRequestBean

@Keep
data class RefreshTokenRequest(val bizk: String, val ssoid: String, val envInfo: String, val accessToken: String, val refreshToken: String,val duid:String?) : AcBaseRequestBean() {

    init {
        signMethod()
    }

}
