package calladapter

import com.dalreren.perftest.ApiResult
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.Result2
import com.google.gson.reflect.TypeToken
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets a service method return ApiResult<T>: the reply is read as the {"code", "msg", "data"}
 * envelope, code 200 gives ApiResult.Success(data) and any other code, HTTP error or I/O failure
 * ApiResult.Failure with the error it stands for (ErrorHandler). Other return types are left to
 * Retrofit's own adapters.
 */
class AppCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != ApiResult::class.java || resultType !is ParameterizedType) return null
        val dataType = getParameterUpperBound(0, resultType)
        val envelopeType = TypeToken.getParameterized(Result2::class.java, dataType).type
        return ApiResultCallAdapter<Any?>(envelopeType)
    }

    private class ApiResultCallAdapter<T>(private val envelopeType: Type) : CallAdapter<Result2<T>, Call<ApiResult<T>>> {
        override fun responseType(): Type = envelopeType

        override fun adapt(call: Call<Result2<T>>): Call<ApiResult<T>> = ApiResultCall(call)
    }

    private class ApiResultCall<T>(private val delegate: Call<Result2<T>>) : Call<ApiResult<T>> {

        override fun enqueue(callback: Callback<ApiResult<T>>) {
            delegate.enqueue(object : Callback<Result2<T>> {
                override fun onResponse(call: Call<Result2<T>>, response: Response<Result2<T>>) {
                    callback.onResponse(this@ApiResultCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<Result2<T>>, t: Throwable) {
                    val failure = t as? Exception ?: throw t
                    callback.onResponse(this@ApiResultCall, Response.success(ApiResult.Failure(failure)))
                }
            })
        }

        override fun execute(): Response<ApiResult<T>> {
            val result = try {
                toResult(delegate.execute())
            } catch (e: Exception) {
                ApiResult.Failure(e)
            }
            return Response.success(result)
        }

        private fun toResult(response: Response<Result2<T>>): ApiResult<T> {
            val envelope = response.body()
            if (!response.isSuccessful || envelope == null) return ApiResult.Failure(HttpException(response))
            @Suppress("UNCHECKED_CAST")
            return if (envelope.code == 200) {
                ApiResult.Success(envelope.data as T)
            } else {
                try {
                    ErrorHandler.throwServerException(envelope.code, envelope.message)
                } catch (e: Exception) {
                    ApiResult.Failure(e)
                }
            }
        }

        override fun clone(): Call<ApiResult<T>> = ApiResultCall(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }

    companion object {
        fun create(): AppCallAdapterFactory = AppCallAdapterFactory()
    }
}
