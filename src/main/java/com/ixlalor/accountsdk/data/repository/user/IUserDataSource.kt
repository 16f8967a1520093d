package com.ixlalor.accountsdk.data.repository.user

import com.ixlalor.accountsdk.data.AccountResult
import com.ixlalor.accountsdk.data.bean.AccountBean
import com.ixlalor.accountsdk.data.bean.AlitaOauthBean

/**
 * 类描述：用户数据层
 */
interface IUserDataSource {
    /**
     * 请求token
     */
    fun requestOauth():AlitaOauthBean?
    /**
     * 账号中心token换alitaToken
     */
   fun exchangeNewToken(token:String,result: AccountResult<AccountBean>)
    /**
     * 根据accountToken获取用户信息
     */
    fun getAccountBean(token:String, result: AccountResult<AccountBean>)
    /**
     * 根据accountToken获取用户信息,不会更新新的token
     */
    fun getAccountBeanAtLowVersion(token:String, result: AccountResult<AccountBean>)
}
