/*
 * Adds a success hook that passes this account response and its result holder to
 * BaseResponse.onNext.
 */
package com.ixlalor.accountsdk.data.repository.user

import com.ixlalor.accountsdk.data.AccountResult
import com.ixlalor.accountsdk.data.bean.AccountBean
import com.ixlalor.accountsdk.https.response.BaseResponse

fun BaseResponse<AccountBean>.onAccountBeanNext(result: AccountResult<AccountBean>) = BaseResponse.onNext(this, result)
