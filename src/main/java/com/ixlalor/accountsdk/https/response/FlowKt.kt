/*
 * Wraps a flow so that any BaseResponse reporting failure stops collection with a
 * BusinessException carrying its errCode and errMsg, while every other value is re-emitted
 * unchanged.
 */
package com.ixlalor.accountsdk.https.response

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/*************************
 * @Description: 校验响应：失败的BaseResponse抛出BusinessException，其余数据原样发射
 *************************/
fun <T> Flow<T>.checkResponse(): Flow<T> {
    return flow {
        collect{
            if (it is BaseResponse<*>){
                if (!it.isSuccess()){
                    throw BusinessException(it.errCode,it.errMsg)
                }
            }
            emit(it)
        }
    }
}
