/*
 * Calls the exchange-new-token API with parameters built from the given token, then emits that
 * single response to this collector.
 */
package com.ixlalor.accountsdk.data.repository.user

import com.dalreren.perftest.ValueCollector
import com.ixlalor.accountsdk.data.bean.NewtokenBean
import com.ixlalor.accountsdk.https.request.RequestParamsUtil
import com.ixlalor.accountsdk.https.response.BaseResponse

internal suspend fun ValueCollector<BaseResponse<NewtokenBean>>.emitNewToken(source: UserRemoteDataSource, token: String) {
    emit(source.api.exchangeNewToken(RequestParamsUtil.exchangeNewTokenParams(token)))
}
