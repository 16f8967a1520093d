/*
 * Declares read-write token and domain properties for the account SDK, plus a call that clears the
 * tokens.
 */
package com.ixlalor.accountsdk.data.repository.app

interface IAppDataSource {
    /**
     * 请求子系统得access_token
     */
    var alitaToken:String?
    /**
     * 请求微信/微博/Google的Token
     */
    var hepToken:String?
    /**
     *账号中心返回的token
     */
    var accountToken:String?
    /**
     * 根据所属区域返回不同的Domain
     */
    var alitaDomain:String?
    /**
     *清空token
     */
    fun clearToken()
}
