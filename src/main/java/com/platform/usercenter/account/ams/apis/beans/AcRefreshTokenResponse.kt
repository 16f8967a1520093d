/*
 * Wraps the possibly null AcTokenBean returned by a token refresh.
 */
package com.platform.usercenter.account.ams.apis.beans

import androidx.annotation.Keep

@Keep
data class AcRefreshTokenResponse(val v3TokenResp: AcTokenBean?)
