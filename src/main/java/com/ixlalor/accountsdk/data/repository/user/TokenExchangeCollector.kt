package com.ixlalor.accountsdk.data.repository.user

import kotlinx.coroutines.flow.FlowCollector
import com.ixlalor.accountsdk.data.bean.AccountBean
import com.ixlalor.accountsdk.data.bean.NewtokenBean
import com.ixlalor.accountsdk.https.request.RequestParamsUtil
import com.ixlalor.accountsdk.https.response.BaseResponse

/** Fetches the account bean for each new token and attaches the token to it on success. */
internal class TokenExchangeCollector(
    private val downstream: FlowCollector<BaseResponse<AccountBean>>,
    private val source: UserRemoteDataSource,
) : FlowCollector<BaseResponse<NewtokenBean>> {

    /**
     * Makes one account request per upstream token response, except that a failed response with
     * no data is passed on as it is, so the downstream receives exactly one value for each.
     */
    override suspend fun emit(value: BaseResponse<NewtokenBean>) {
        if (!value.isSuccess() && value.data == null) {
            @Suppress("UNCHECKED_CAST")
            downstream.emit((value as BaseResponse<*>) as BaseResponse<AccountBean>)
            return
        }
        downstream.emit(
            source.api.getAccountBean(RequestParamsUtil.getAccountBeanParams(value.data.token))
                .apply {
                    // The token is copied only on success; a failed response passes downstream
                    // unchanged.
                    if (isSuccess()) data?.token = value.data.token
                },
        )
    }
}
