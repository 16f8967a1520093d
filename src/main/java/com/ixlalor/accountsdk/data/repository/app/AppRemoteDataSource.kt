/*
 * Sends three account requests through AppApi and reports each reply to an AccountResult callback.
 * Each method launches a coroutine on the main dispatcher, builds a parameter map with
 * RequestParamsUtil and calls the API inside a flow moved to the io dispatcher. The emitted
 * response then goes to BaseResponse.onNext, or any thrown error to BaseResponse.onError, both on
 * the main dispatcher.
 */
package com.ixlalor.accountsdk.data.repository.app

import com.dalreren.perftest.DispatcherProvider
import com.ixlalor.accountsdk.data.AccountResult
import com.ixlalor.accountsdk.data.api.AppApi
import com.ixlalor.accountsdk.data.bean.AlitaDomainBean
import com.ixlalor.accountsdk.data.bean.CheckHepAuthBean
import com.ixlalor.accountsdk.https.request.RequestParamsUtil
import com.ixlalor.accountsdk.https.response.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class AppRemoteDataSource(private val api: AppApi) : IAppRemoteDataSource {

    override fun requestAlitaDomain(region: String?, result: AccountResult<AlitaDomainBean>) {
        // Each call makes a fresh scope that is not kept, so this class holds nothing that could
        // cancel the request.
        CoroutineScope(DispatcherProvider.main()).launch {
            flow {
                // Building the map inside the flow runs it on the io dispatcher, and any exception
                // it throws reaches the catch step rather than the caller.
                val map = RequestParamsUtil.requestAlitaDomainParams(region)
                emit(api.requestAlitaDomain(map))
            }
                .flowOn(DispatcherProvider.io())
                .onEach { BaseResponse.onNext(it, result) }
                .catch { BaseResponse.onError(it, result) }
                .launchIn(this)
        }
    }

    override fun requestCheckHepAuth(token: String?, result: AccountResult<CheckHepAuthBean>) {
        CoroutineScope(DispatcherProvider.main()).launch {
            flow {
                val map = RequestParamsUtil.requestCheckHepAuth(token)
                emit(api.requestCheckHepAuth(map))
            }
                .flowOn(DispatcherProvider.io())
                .onEach { BaseResponse.onNext(it, result) }
                .catch { BaseResponse.onError(it, result) }
                .launchIn(this)
        }
    }

    /**
     * The reply body is delivered as a plain String.
     */
    override fun requestHepAuth(requestData: RequestParamsUtil.HepAuthData?, result: AccountResult<String>) {
        CoroutineScope(DispatcherProvider.main()).launch {
            flow {
                val map = RequestParamsUtil.requestHepAuth(requestData)
                emit(api.requestHepAuth(map))
            }
                .flowOn(DispatcherProvider.io())
                .onEach { BaseResponse.onNext(it, result) }
                .catch { BaseResponse.onError(it, result) }
                .launchIn(this)
        }
    }

}
