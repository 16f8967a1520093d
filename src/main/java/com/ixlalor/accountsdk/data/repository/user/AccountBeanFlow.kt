/*
 * Turns a paged stream of token responses into account responses. It wraps each downstream
 * collector in a TokenExchangeCollector, so the account request runs as each token response
 * arrives.
 */
package com.ixlalor.accountsdk.data.repository.user

import com.dalreren.perftest.PagingFlow
import kotlinx.coroutines.flow.FlowCollector
import com.ixlalor.accountsdk.data.bean.AccountBean
import com.ixlalor.accountsdk.data.bean.NewtokenBean
import com.ixlalor.accountsdk.https.response.BaseResponse

internal class AccountBeanFlow(
    private val upstream: PagingFlow<BaseResponse<NewtokenBean>>,
    private val source: UserRemoteDataSource,
) : PagingFlow<BaseResponse<AccountBean>> {

    override suspend fun collect(collector: FlowCollector<BaseResponse<AccountBean>>) {
        upstream.collect(TokenExchangeCollector(collector, source = source))
    }
}
