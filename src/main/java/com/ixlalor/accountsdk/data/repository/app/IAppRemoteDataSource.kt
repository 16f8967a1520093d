/*
 * Remote calls for third-party login: sending the third-party login data, checking whether a
 * third-party token has expired, and looking up the domain for a region, each reporting back
 * through an AccountResult callback.
 */
package com.ixlalor.accountsdk.data.repository.app

import com.ixlalor.accountsdk.data.AccountResult
import com.ixlalor.accountsdk.data.bean.AlitaDomainBean
import com.ixlalor.accountsdk.data.bean.CheckHepAuthBean
import com.ixlalor.accountsdk.https.request.RequestParamsUtil

interface IAppRemoteDataSource {

    /**
     *第三方登录(微信，微博，Google),三方账号登录子系统
     */
    fun requestHepAuth(requestData: RequestParamsUtil.HepAuthData?, result: AccountResult<String>)
/**
    * 请求三方Token（微信、微博、Google）是否过期
    */fun requestCheckHepAuth(token:String?,result: AccountResult<CheckHepAuthBean>)
    /**
     * 查询域名
     */
    fun requestAlitaDomain(region:String?,result: AccountResult<AlitaDomainBean>)

}
