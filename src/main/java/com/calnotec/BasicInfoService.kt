/*
 * Declares an id lookup for an app and an asynchronous request for account basic info delivered
 * through a callback.
 */
package com.calnotec

import android.content.Context
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.AcAccountInfo

interface BasicInfoService {

    fun getId(context: Context, appId: String): AcApiResponse<String>

    fun requestBasicInfo(
        context: Context,
        appId: String,
        appKey: String,
        traceId: String,
        callback: (AcApiResponse<AcAccountInfo>) -> Unit)
}
