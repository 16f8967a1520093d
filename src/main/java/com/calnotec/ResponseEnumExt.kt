package com.calnotec

import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.ResponseEnum

/**
 * The response that carries this code and its remark, with no data.
 */
fun <T> ResponseEnum.toApiResponse(): AcApiResponse<T> = AcApiResponse(code, remark)
