package com.dalreren.perftest

import com.heytap.usercenter.accountsdk.AccountSDKConfig
import com.ixlalor.accountsdk.config.EnvironmentMode

/**
 * What the account service hands the account SDKs (OnePlusAccountService): the client's id,
 * secret and signing key, and the server environment. The tree holds no client credentials, so
 * they are empty; the environment is the release one.
 */
object AccountSdkSettings {
    const val clientId: String = ""
    const val clientSecret: String = ""
    const val privateKey: String = ""
    const val suffixEnvironment: String = ""
    val environment: EnvironmentMode = EnvironmentMode.RELEASE
    val sdkEnvironment: AccountSDKConfig.ENV = AccountSDKConfig.ENV.ENV_RELEASE
}
