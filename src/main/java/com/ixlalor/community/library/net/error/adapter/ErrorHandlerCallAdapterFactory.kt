/*
 * Adapts Retrofit calls so that service methods declared to return ForumCall<T> get a wrapper that
 * judges each result and reports each failure as a ForumException. A response counts as success
 * only when its status is 200–299 and its body is non-null. Other statuses become
 * ForumHttpException and empty bodies become ForumNullBodyException, while thrown errors are
 * sorted into SSL, network, conversion or unexpected types. With enqueue, the callback sees
 * onStart first, then onSuccess or logError and onFailure, then onFinish. Those later stages are
 * posted to Retrofit's callback executor when it has one.
 */
package com.ixlalor.community.library.net.error.adapter

import com.google.gson.JsonSyntaxException
import com.ixlalor.community.library.net.error.ErrorCode
import com.ixlalor.community.library.net.error.ForumConvertException
import com.ixlalor.community.library.net.error.ForumException
import com.ixlalor.community.library.net.error.ForumHttpException
import com.ixlalor.community.library.net.error.ForumNetException
import com.ixlalor.community.library.net.error.ForumNullBodyException
import com.ixlalor.community.library.net.error.ForumSSLHandshakeException
import com.ixlalor.community.library.net.error.ForumUnexpectedException
import com.ixlalor.community.library.net.util.ExceptionUtils
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.security.cert.CertificateNotYetValidException
import java.util.concurrent.Executor
import javax.net.ssl.SSLHandshakeException
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * 把Retrofit的[Call]包装为[ForumCall], 并将各类错误转换为[ForumException]
 */
class ErrorHandlerCallAdapterFactory private constructor() : CallAdapter.Factory() {

    /**
     * Returning null tells Retrofit this factory does not handle the return type, so other
     * adapters get a chance.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = CallAdapter.Factory.getRawType(returnType)
        // check first that the return type is `ForumCall`
        if (rawType != ForumCall::class.java) {
            return null
        }
        // A raw ForumCall has no body type to give the converter, so it is rejected when the
        // service method is set up.
        if (returnType !is ParameterizedType) {
            throw IllegalArgumentException("ForumCall return type must be parameterized as ForumCall<Foo> "
                    + "or ForumCall<? extends Foo>")
        }
        // get response type
        val responseType = CallAdapter.Factory.getParameterUpperBound(0, returnType)
        // May be null; callbacks then run directly on the thread that delivered the result.
        val callbackExecutor = retrofit.callbackExecutor()

        return ResponseCallAdapter<Any>(responseType, callbackExecutor)
    }

    /**
     * Bridges one service method's Call<R> to ForumCall<R>. responseType is the type Retrofit's
     * converter parses the body into.
     */
    private class ResponseCallAdapter<R> internal constructor(private val responseType: Type,
                                                              private val callbackExecutor: Executor?) : CallAdapter<R, ForumCall<R>> {

        override fun responseType(): Type {
            return responseType
        }

        override fun adapt(call: Call<R>): ForumCall<R> {

            return object : ForumCall<R> {
                /**
                 * Set by enqueue so cancel can notify it. It stays null if cancel comes first, and
                 * it holds only the latest callback.
                 */
                private var currentCallback: ForumCallback<R>? = null

                /**
                 * onCancel runs right away on the caller's thread. Retrofit may still report the
                 * cancelled request through onFailure, where it maps to a network error.
                 */
                override fun cancel() {
                    call.cancel()
                    currentCallback?.onCancel()
                }

                @Throws(ForumException::class)
                override fun execute(): Response<R> {
                    try {
                        val response = call.execute()
                        val code = response.code()

                        // A non-2xx status ends up here as an HTTP error, and a 2xx status with a
                        // null body as a null-body error.
                        if (200 > code || 299 < code) {
                            // The low 16 bits keep the status. For 404, 0x01020000 or 404 gives
                            // 0x01020194, and ForumHttpException's message masks this back to 404.
                            throw ForumHttpException(ErrorCode.FORUM_HTTP_ERROR.code or code)
                        } else if (null != response.body()) {
                            return response
                        } else {
                            throw ForumNullBodyException()
                        }
                    } catch (e: Exception) {
                        // The ForumExceptions thrown just above also land in this catch and must
                        // pass through unchanged.
                        if (e is ForumException) {
                            throw e
                        } else if (ExceptionUtils.findRootCause(e) is CertificateNotYetValidException) {
                            throw ForumSSLHandshakeException().withCause(e)
                        } else if (e is IOException) { // 网络错误
                            throw ForumNetException().withCause(e)
                        } else {
                            throw ForumUnexpectedException().withCause(e)
                        }
                    }

                }

                override fun enqueue(callback: ForumCallback<R>) {
                    // Stored before the request starts so a cancel during the request reaches this
                    // callback. onStart runs synchronously on the caller's thread, not through the
                    // executor.
                    currentCallback = callback
                    callback.onStart()
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            val code = response.code()

                            // Same classification as execute: a 2xx status with a body is the only
                            // route to onSuccess.
                            if (200 > code || 299 < code) {
                                callOnFailure(callback, call, response, ForumHttpException(ErrorCode.FORUM_HTTP_ERROR.code or code))
                            } else if (null != response.body()) {
                                callOnSuccess(callback, response)
                            } else {
                                callOnFailure(callback, call, response, ForumNullBodyException())
                            }
                        }

                        override fun onFailure(call: Call<R>, t: Throwable) {
                            // The SSL test must come before the IOException test, since
                            // SSLHandshakeException is an IOException.
                            if (ExceptionUtils.findRootCause(t) is CertificateNotYetValidException
                                    || t is SSLHandshakeException) {
                                failWithoutResponse(callback, call,
                                        ForumSSLHandshakeException().withCause(t))
                            } else if (t is IOException) { // 网络错误
                                // Unlike execute, this keeps the underlying message instead of the
                                // fixed one.
                                failWithoutResponse(callback, call,
                                        ForumNetException(t.message).withCause(t))
                            } else if (t is JsonSyntaxException) {
                                failWithoutResponse(callback, call, ForumConvertException().withCause(t))
                            } else {
                                failWithoutResponse(callback, call, ForumUnexpectedException().withCause(t))
                            }
                        }
                    })
                }
            }
        }

        /**
         * 无网络/请求超时/解析异常 触发此方法
         *
         * @param callback 请求回调
         * @param e        根据业务自定义异常,可扩展错误码
         */
        private fun failWithoutResponse(callback: ForumCallback<R>, call: Call<R>, e: ForumException) {
            // No response exists here, so callbacks receive null and logError logs a null status.
            callOnFailure(callback, call, null, e)
        }

        /**
         * @param response 请求响应
         * @param e        根据业务自定义异常,可扩展错误码
         */
        private fun callOnFailure(callback: ForumCallback<R>, call: Call<R>, response: Response<R>?,
                                  e: ForumException) {
            // All three calls share one executor task, so they run on one thread in order, with
            // onFinish last.
            if (callbackExecutor != null) {
                callbackExecutor.execute {
                    callback.logError(response, e)
                    callback.onFailure(call, response, e)
                    callback.onFinish()
                }
            } else {
                callback.logError(response, e)
                callback.onFailure(call, response, e)
                callback.onFinish()
            }

        }

        /**
         * Posted as one task like callOnFailure, so onFinish always follows onSuccess.
         */
        private fun callOnSuccess(callback: ForumCallback<R>, response: Response<R>) {
            if (callbackExecutor != null) {
                callbackExecutor.execute {
                    callback.onSuccess(response)
                    callback.onFinish()
                }
            } else {
                callback.onSuccess(response)
                callback.onFinish()
            }
        }
    }

    companion object {

        /**
         * The constructor is private, so this is how the factory is obtained for Retrofit.
         */
        fun create(): ErrorHandlerCallAdapterFactory {
            return ErrorHandlerCallAdapterFactory()
        }
    }

}
