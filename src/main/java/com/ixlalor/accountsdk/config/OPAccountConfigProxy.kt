package com.ixlalor.accountsdk.config

import android.content.Context
import com.ixlalor.accountsdk.utils.XORUtils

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


    @JvmStatic
    fun baseUrl(): String {
        if (isRelease()) {
            return XORUtils.encrypt("", 8)
        }
        if (config.fullBaseUrl == null) {
            return "https://alitagateway${config.suffix}.ixlalor.net/"
        }
        return config.fullBaseUrl
    }

    @JvmStatic
    fun commonUrl(): String {
        if (isRelease()) {
            return XORUtils.encrypt("", 8)
        }

        return "https://alitagateway${config.suffix}.ixlalor.net/"
    }


    @JvmStatic
    fun webUrl(): String {
        if (isRelease()) {
            return XORUtils.encrypt("", 8)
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
