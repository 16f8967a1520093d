/*
 * Adds an error hook on account-response collectors that hands the failure and its result holder
 * to BaseResponse.onError.
 */
package com.ixlalor.accountsdk.data.repository.user

import com.dalreren.perftest.ValueCollector
import com.ixlalor.accountsdk.data.AccountResult
import com.ixlalor.accountsdk.data.bean.AccountBean
import com.ixlalor.accountsdk.https.response.BaseResponse

fun ValueCollector<BaseResponse<AccountBean>>.onAccountBeanError(e: Throwable, result: AccountResult<AccountBean>) = BaseResponse.onError(e, result)
