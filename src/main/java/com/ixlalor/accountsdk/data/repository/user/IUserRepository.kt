package com.ixlalor.accountsdk.data.repository.user

import android.content.Context
import com.ixlalor.accountsdk.data.AccountResult
import com.ixlalor.accountsdk.data.bean.AccountBean
import com.ixlalor.accountsdk.data.bean.AlitaOauthBean

interface IUserRepository {
    /**
     * @param context 上下文
     * @param isOnePlusOS 是否OP手机，如果是直接登出，不是则跳到登录界面
     * @param token 账号中心token，用于获取账号详情
     */
    fun getAccountBean(context: Context?, isOnePlusOS: Boolean, token:String, result: AccountResult<AccountBean>)
    /**
     * Same contract as getAccountBean, but on success the returned bean keeps whatever token the
     * server sent.
     */
    fun getAccountBeanAtLowVersion(context: Context?, isOnePlusOS: Boolean, token:String, result: AccountResult<AccountBean>)

    /**
     * @param context 上下文
     * @param isOnePlusOS 是否OP手机，如果是直接登出，不是则跳到登录界面
     */
    fun logout(context: Context?, isOnePlusOS: Boolean)
    /**
     * 同步请求token
     */
    fun requestOauth():AlitaOauthBean?

}
