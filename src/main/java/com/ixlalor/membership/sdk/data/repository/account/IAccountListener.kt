/*
 * Callback contract notified on login and logout, each with an optional Context.
 */
package com.ixlalor.membership.sdk.data.repository.account

import android.content.Context

/**
 * @brief 在监听的时候用到的回调接口
 */
interface IAccountListener {

    fun onLogout(context: Context?)

    fun onLogin(context: Context?)
}
