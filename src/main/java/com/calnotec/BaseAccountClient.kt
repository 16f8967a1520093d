/*
 * Provides shared account-client behaviour for token fetching and environment switching. Both
 * token getters delegate to one asynchronous token fetch. switchEnv settles the overseas flag and
 * applies it, with the environment number, to the network layer and, by reflection, to an optional
 * switch class. It then rebuilds the agent client's existing config with the mapped SDK
 * environment.
 */
package com.calnotec

import android.content.Context
import com.heytap.usercenter.accountsdk.AccountAgentClient
import com.heytap.usercenter.accountsdk.AccountSDKConfig
import com.dalreren.perftest.DeviceRomInfo
import com.dalreren.perftest.PackageUtil
import com.platform.usercenter.ac.env.AccountUrlProvider
import com.dalreren.perftest.StringDecoder2
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.clients.IAcAccountClient
import com.platform.usercenter.common.util.AcLogUtil

abstract class BaseAccountClient(val context: Context) : IAcAccountClient {

    protected val tag: String = javaClass.simpleName

    /**
     * Loads the class by name, creates it with its no-argument constructor and calls setEnv(int,
     * boolean); a missing class or method, or a throwing call, is only logged.
     */
    fun setEnvReflectively(env: Int, isOpOversea: Boolean?) {
        try {
            Class.forName("com.platform.usercenter.env.AccountEnvSwitch").run {
                getMethod(
                    "setEnv",
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType
                ).invoke(newInstance(), env, isOpOversea)
            }
        } catch (e: Throwable) {
            AcLogUtil.e(tag, "find AccountEnvSwitch error! $e")
        }
    }

    override fun getH5Token(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i(tag, "getH5Token")
        // Identical to getSdkToken, so both token kinds come from the same fetch.
        OldAccountClient.get(context).getAccountTokenAsync(callback)
    }

    override fun getSdkToken(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i(tag, "getSdkToken")
        OldAccountClient.get(context).getAccountTokenAsync(callback)
    }

    override fun switchEnv(env: Int, isOpOversea: Boolean?): Boolean {
        var effectiveOversea = isOpOversea
        // With no flag given, it is derived as true only when the brand check passes, the URL
        // provider is in debug, and the installed version code of the package from getOpNetPkg is
        // at least 82800.
        if (isOpOversea == null) {
            val isOpVersion = DeviceRomInfo.isOnePlusBrand() && AccountUrlProvider.isDebug() && PackageUtil.getVersionCode(
                context, StringDecoder2.getOpNetPkg()) >= 82800
            AcLogUtil.i(tag, "set isOverseaOp $isOpVersion")
            NetworkUtil.getInstance(context).setDefaultEnv(isOpVersion)
            setEnvReflectively(env, isOpVersion)
            effectiveOversea = isOpVersion
        } else {
            NetworkUtil.getInstance(context).setDefaultEnv(isOpOversea)
            setEnvReflectively(env, isOpOversea)
        }
        // Maps 1 to TEST_1, 2 to TEST_3, 3 to DEV and 4 to PRE; any other value, such as 0 or 7,
        // falls back to RELEASE.
        val realEnv = when(env) {
            1 -> AccountSDKConfig.ENV.ENV_TEST_1
            2 -> AccountSDKConfig.ENV.ENV_TEST_3
            3 -> AccountSDKConfig.ENV.ENV_DEV
            4 -> AccountSDKConfig.ENV.ENV_PRE
            else -> AccountSDKConfig.ENV.ENV_RELEASE
        }
        val config = AccountAgentClient.get().config
        // Only an already configured agent client is re-initialised, from a copy of its config
        // with context, environment and effective flag replaced.
        if (config != null) {
            val newConfig = config.newBuilder()
                .context(context)
                .env(realEnv)
                .setOverseaOp(effectiveOversea)
                .create()
            AccountAgentClient.get().init(newConfig)
        }
        // Logs the flag as passed, so null shows here when the flag was derived.
        AcLogUtil.i(tag, "switchEnv env: $env, realEnv: $realEnv, isOpOverSea: $isOpOversea")
        return false
    }
}
