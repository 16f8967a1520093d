/*
 * Declares a single hook that receives a nullable result of any type for checking login state.
 */
package com.heytap.store.platform.network

/**
 * desc   : 检查登录状态
 */
interface LoginAdapter {
    fun checkLogin(result: Any?)
}
