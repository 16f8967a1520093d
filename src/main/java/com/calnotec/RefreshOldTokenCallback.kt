/*
 * Receives the result of the old-account token refresh that AuthTokenRefresher.request may start;
 * it only logs the code and whether data is present, and passes nothing on.
 */
package com.calnotec

import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.common.util.AcLogUtil

internal class RefreshOldTokenCallback : AcCallback<AcApiResponse<AcAccountToken>> {

    override fun call(response: AcApiResponse<AcAccountToken>) {
        AcLogUtil.i(
            "AcRefreshTokenApi", "refreshOldToken response code: ${response.code}, " +
                    "data is null? ${response.data == null}"
        )
    }
}
