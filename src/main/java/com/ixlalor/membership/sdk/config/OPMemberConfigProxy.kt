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

    /** The setting that holds the member service's address: its API and the member centre's pages. */
    const val BASE_URL_PROPERTY = "member.api.baseUrl"

    @JvmStatic
    fun baseUrl(): String {
        // The release and the test (config.suffix) environments are both the service of the setting.
        return System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1/").let { if (it.endsWith("/")) it else "$it/" }
    }

    @JvmStatic
    fun webUrl(): String {
        return baseUrl()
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

    /** The setting that holds the client's signing key (Base64 PKCS#8), where the host's is a placeholder. */
    const val CLIENT_KEY_PROPERTY = "member.api.clientKey"

    @JvmStatic
    fun privateKey(): String = System.getProperty(CLIENT_KEY_PROPERTY) ?: config.privateKey

    @JvmStatic
    fun channel(): String? = config.channel

    @JvmStatic
    fun context(): Context = config.context

}
