/*
 * Sends account requests through UserApi and passes their outcomes to callers. Three methods each
 * launch a coroutine on the Main dispatcher, run the request inside a flow moved to the IO
 * dispatcher, and send the response or any thrown error to BaseResponse.onNext or onError with the
 * caller's result. requestOauth instead makes a blocking call and returns the body or null.
 */
package com.ixlalor.accountsdk.data.repository.user

import com.ixlalor.accountsdk.data.AccountResult
import com.ixlalor.accountsdk.data.api.UserApi
import com.ixlalor.accountsdk.data.bean.AccountBean
import com.ixlalor.accountsdk.data.bean.AlitaOauthBean
import com.ixlalor.accountsdk.https.request.RequestParamsUtil
import com.ixlalor.accountsdk.https.response.BaseResponse
import com.ixlalor.accountsdk.https.response.checkResponse
import com.ixlalor.accountsdk.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class UserRemoteDataSource internal constructor(internal val api: UserApi) : IUserDataSource {

    override fun exchangeNewToken(
        token: String,
        result: AccountResult<AccountBean>
    ) {
        // A new scope is created for each call and is not kept, so nothing here can cancel the
        // request. flowOn(IO) moves only the upstream request; onEach and catch run on Main.
        CoroutineScope(Dispatchers.Main).launch {
            flow { emit(api.exchangeNewToken(RequestParamsUtil.exchangeNewTokenParams(token)))}
                .flowOn(Dispatchers.IO)
                .onEach { BaseResponse.onNext(it, result) }
                .catch { BaseResponse.onError(it, result) }
                .launchIn(this)
        }
    }


    override fun getAccountBean(
      token: String,
      result: AccountResult<AccountBean>
    ) {
       CoroutineScope(Dispatchers.Main).launch {
           flow { emit(api.getAccountBean(RequestParamsUtil.getAccountBeanParams(token))) }
               .flowOn(Dispatchers.IO)
               .onEach { BaseResponse.onNext(it, result) }
               .catch { BaseResponse.onError(it, result) }
               .launchIn(this)
       }
    }


    override fun getAccountBeanAtLowVersion(
        token: String,
        result: AccountResult<AccountBean>
    ) {

        CoroutineScope(Dispatchers.Main).launch {
            // Two requests run in sequence: the token from the exchange response's data feeds
            // getAccountBean. An exception from either request reaches the single catch.
            flow { emit(api.exchangeNewToken(RequestParamsUtil.exchangeNewTokenParams(token))) }
                .checkResponse()
                // the checked value is passed on to a second request
                .map { api.getAccountBean(RequestParamsUtil.getAccountBeanParams(it.data.token)) }
                .flowOn(Dispatchers.IO)
                .onEach { BaseResponse.onNext(it, result) }
                .catch { BaseResponse.onError(it, result) }
                .launchIn(this)
        }
    }

    override fun requestOauth(): AlitaOauthBean? {
       return try {
            // execute() runs on the caller's thread. Any Exception is logged and returns null, the
            // same result as a null body.
            api.requestOauth(RequestParamsUtil.requestOauthParams()).execute().body()
       } catch (e: java.lang.Exception) {
           Logger.e("UserRemoteDataSource::requestOauthParams::" + e.message)
           null
       }
    }
}
