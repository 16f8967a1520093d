package com.ixlalor.membership.sdk.config

import android.content.Context

import com.ixlalor.membership.sdk.listener.MemberCallBack

/**
 * 管理[config]
 */
object OPMemberConfigProxy {

    /**
     * Any accessor called before setConfig throws UninitializedPropertyAccessException.
     */
    private lateinit var config: OPMemberConfig

    @JvmStatic
    fun setConfig(config: OPMemberConfig) {
        this.config = config
    }

    @JvmStatic
    fun isRelease() = config.environment == MEnvironment.RELEASE

    @JvmStatic
    fun openLog() = config.openLog()

    @JvmStatic
    fun <T : MemberCallBack> getCallback(): T? {
        return try {
            // The cast is unchecked, so a wrong T may fail only at the caller's use, not here.
            config.callback as T
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun baseUrl(): String {
        // Non-release hosts insert config.suffix into the host name.
        return if (isRelease()) "https://accountapi.example/" else "https://accountapi${config.suffix}.example/"
    }

    @JvmStatic
    fun webUrl(): String {
        return if (isRelease()) "https://account.example/" else "https://account${config.suffix}.example/"
    }
 @JvmStatic
    fun homeUrl(): String {
        // Appended to webUrl, so it follows the same release or suffixed host.
        return webUrl()+"member/sdk?webview=FROM_PACKAGE&URL_STRING"
    }

    @JvmStatic
    fun clientId(): String = config.clientId

    @JvmStatic
    fun clientSecret(): String = config.clientSecret

    @JvmStatic
    fun privateKey(): String = config.privateKey

    @JvmStatic
    fun channel(): String? = config.channel

    @JvmStatic
    fun context(): Context = config.context

}
