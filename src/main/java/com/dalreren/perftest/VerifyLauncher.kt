/*
 * Declares entry points for user verification: an init call taking a Context, and two start calls
 * that each take a Handler. The teenage variant takes app, scene and process token strings, while
 * the other takes a business parameter config with an optional panel flag and extra params.
 */
package com.dalreren.perftest

import android.content.Context
import android.os.Handler

import com.platform.usercenter.sdk.verifysystembasic.data.VerifyBusinessParamConfig

interface VerifyLauncher {

    fun init(context: Context)

    fun startTeenageVerifyForResult(
        activity: Context,
        app: String,
        scene: String,
        processToken: String,
        handler: Handler
    )

    fun startVerifyForResult(
        activity: Context,
        param: VerifyBusinessParamConfig,
        handler: Handler,
        isPanel: Boolean?,
        extraParams: VerifyExtraParams?,
    )
}
