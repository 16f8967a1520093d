/*
 * Names which kind of web page the login activity opens; its ordinal travels in the launch intent.
 */
package com.ixlalor.accountsdk.ui.login

import androidx.annotation.Keep

@Keep
enum class LoginCategory {
    /**
     * 登录界面
     */
    LOGIN,

    /**
     * 设置界面
     */
    SETTING,

    /**
     * hey协议
     */
    HEYAUTH,

    /**
     * 正常打开一个web
     */
    NORMAL
}
