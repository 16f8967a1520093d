/*
 * Holds the one SDK configuration passed to setConfig and derives from it the environment check,
 * credentials, context, login mode and the server and web page addresses used by the request
 * interfaces. setConfig must run first, since every accessor function except isOverSea reads the
 * lateinit config.
 */
package com.ixlalor.accountsdk.config

import android.content.Context

/**
 * 配置中间类
 */
internal object OPAccountConfigProxy {

    private lateinit var config: OPAccountConfig


    @JvmStatic
    fun setConfig(config: OPAccountConfig) {
        this.config = config
    }

    @JvmStatic
    fun openLog() = config.openLog()

    @JvmStatic
    fun isRelease() = config.environment == EnvironmentMode.RELEASE

    @JvmStatic
    fun isOverSea() = true

    @JvmStatic
    fun clientId(): String = config.clientId

    @JvmStatic
    fun clientSecret(): String = config.clientSecret

    @JvmStatic
    fun privateKey(): String =
        config.privateKey


    /** The setting that holds the release account service's address: its API and its web pages. */
    const val BASE_URL_PROPERTY = "account.api.baseUrl"

    /**
     * Reads the property on every call, so a runtime change applies to the next request; a missing
     * trailing slash is added, for example host/api becomes host/api/.
     */
    private fun releaseUrl(): String =
        System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1/").let { if (it.endsWith("/")) it else "$it/" }

    /**
     * Outside release, a set fullBaseUrl is returned unchanged, so appended paths such as
     * v2/api/router rely on it already ending in a slash; otherwise the gateway host is built from
     * suffix.
     */
    @JvmStatic
    fun baseUrl(): String {
        if (isRelease()) {
            return releaseUrl()
        }
        if (config.fullBaseUrl == null) {
            return "https://alitagateway${config.suffix}.ixlalor.net/"
        }
        return config.fullBaseUrl
    }

    /**
     * Unlike baseUrl, this ignores fullBaseUrl, so outside release it always gives the
     * suffix-based gateway.
     */
    @JvmStatic
    fun commonUrl(): String {
        if (isRelease()) {
            return releaseUrl()
        }

        return "https://alitagateway${config.suffix}.ixlalor.net/"
    }


    @JvmStatic
    fun webUrl(): String {
        if (isRelease()) {
            return releaseUrl()
        }

        if (config.fullWebUrl == null) {
            return "https://account${config.suffix}.ixlalor.com/"
        }

        return config.fullWebUrl
    }

    /**
     * 登录页面
     */
    @JvmStatic
    fun accountLoginUrl(): String {
        return "${webUrl()}account/sdk/login"
    }


    /**
     * 恢复指定cp授权的页面
     */
    @JvmStatic
    fun accountHeyAuthUrl(token: String): String {
        // Only the slash before the fragment varies, and it follows fullWebUrl even in release
        // mode, where webUrl itself ignores fullWebUrl.
        return if (config.fullWebUrl == null) {
            "${webUrl()}account/sdk/login#auth?token=$token"
        } else {
            "${webUrl()}account/sdk/login/#auth?token=$token"
        }
    }

    /**
     * 账户设置页面
     */
    @JvmStatic
    fun accountSettingUrl(): String {
        return "${webUrl()}account/sdk/setting"
    }

    @JvmStatic
    fun context(): Context {
        return config.context
    }

    @JvmStatic
    fun loginMode(): LoginMode = config.loginMode


}
