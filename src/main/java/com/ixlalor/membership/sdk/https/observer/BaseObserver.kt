/*
 * Routes each Retrofit response from an RxJava stream into one of three abstract callbacks.
 * Transport exceptions reach onError and become onNetError. A 2xx response goes to onSuccess or
 * onFailure depending on the envelope's ret flag, and any other status goes to onNetError.
 */
package com.ixlalor.membership.sdk.https.observer

import com.ixlalor.membership.sdk.https.response.BaseResponse
import io.reactivex.observers.ResourceObserver
import java.io.IOException
import kotlin.TypeCastException
import retrofit2.HttpException
import retrofit2.Response

/**
 * <p>统一拦截请求回调</p>
 */
public abstract class BaseObserver<T>:ResourceObserver<Response<BaseResponse<T>>>() {

    abstract fun onSuccess(data: T?)

    abstract fun onFailure(code: String, msg: String)

    abstract fun onNetError(code: Int, msg: String)

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        var code = 0
        var msg = ""
        // HTTP errors keep their status code; an IOException maps to 600 and anything else to 700.
        when (e) {
            is HttpException -> {
                code = e.code()
                msg = e.toString()
            }
            is IOException -> {
                code = 600
                msg = "网络错误:$e"
            }
            else -> {
                code = 700
                msg = "未知错误:$e"
            }
        }
        onNetError(code, msg)
    }

    override fun onNext(response: Response<BaseResponse<T>>) {
        if (200 <= response.code() && 300 > response.code()) {
            // An empty 2xx body throws here instead of reaching any callback.
            val data = response.body() ?: throw  TypeCastException(
                "null cannot be cast to non-null type com.ixlalor.membership.sdk.https.response.BaseResponse<T>"
            )
            if (BaseResponse.isSuccess(data)) {
                onSuccess(data.data)
            } else {
                // Missing error fields become empty strings so subclasses receive non-null values.
                onFailure(data.errCode ?: "", data.errMsg ?: "")
            }
        } else {
            onNetError(response.code(), response.errorBody()?.string() ?: "")
        }
    }
}
