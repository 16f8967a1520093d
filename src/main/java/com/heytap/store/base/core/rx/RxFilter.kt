/*
 * Collects reusable stream transformers for response handling, meant for compose. Most factory
 * methods wrap one new processor instance in a TransferWrapper. The filter methods build inline
 * interceptors that drop null items, empty lists or responses without data. filterResponseNotNull
 * reuses filterNotNull before its own data check, so it inherits that null handling.
 */
package com.heytap.store.base.core.rx

import com.heytap.store.base.core.bean.BaseResponse
import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.processor.AppVersionMustUpdateProcessor
import com.heytap.store.base.core.processor.HttpAccessTokenRetryProcessor
import com.heytap.store.base.core.processor.HttpCommonProcessor
import com.heytap.store.base.core.processor.HttpCommonWithoutToastProcessor
import com.heytap.store.base.core.processor.HttpMallResponseErrorProcessor
import com.heytap.store.base.core.processor.HttpUserTokenErrorProcessor
import com.heytap.store.base.core.processor.alita.HttpAccessTokenErrorProcessor
import com.dalreren.perftest.InterceptingTransformer
import io.reactivex.Observable
import com.dalreren.perftest.TransferFactory
import com.dalreren.perftest.TransferWrapper

/**
 * RxJava 通用异常处理，过滤
 */
object RxFilter {

    /**
     * UserToken失效时通用异常处理
     */
    @JvmStatic
    fun <T> tokenErrorProcessor(): TransferWrapper<T> {
        // A new processor is created on every call rather than shared between wrappers.
        return TransferFactory.wrapTransfer(
            HttpUserTokenErrorProcessor<T>()
        )
    }

    /**
     * AccessToken失效时通用异常处理
     */
    @JvmStatic
    fun <T : BaseResponse> accessTokenExpiredProcessor(): TransferWrapper<T> {
        // T is bounded to BaseResponse because HttpAccessTokenErrorProcessor reads the error and
        // errorDescription fields of that type.
        return TransferFactory.wrapTransfer(
            HttpAccessTokenErrorProcessor<T>()
        )
    }

    /**
     * AccessToken失效时的重试逻辑
     */
    @JvmStatic
    fun <T> accessTokenRetryProcessor(): TransferWrapper<T> {
        return TransferFactory.wrapTransfer(
            HttpAccessTokenRetryProcessor<T>()
        )
    }

    /**
     * 检测强制更新通用异常处理
     */
    @JvmStatic
    fun <T> mustUpdateVersionProcessor(): TransferWrapper<T> {
        return TransferFactory.wrapTransfer(
            AppVersionMustUpdateProcessor<T>()
        )
    }

    /**
     * 通用异常处理
     */
    @JvmStatic
    fun <T> commonProcessor(): TransferWrapper<T> {
        return TransferFactory.wrapTransfer(
            HttpCommonProcessor<T>()
        )
    }

    /**
     * 通用异常处理
     * 不toast错误信息
     */
    @JvmStatic
    fun <T> commonProcessorWithoutToast(): TransferWrapper<T> {
        return TransferFactory.wrapTransfer(
            HttpCommonWithoutToastProcessor<T>()
        )
    }

    /**
     * 商城接口通用异常处理
     */
    @JvmStatic
    fun <T> mallResProcessor(): TransferWrapper<T> {
        return TransferFactory.wrapTransfer(
            HttpMallResponseErrorProcessor<T>()
        )
    }

    /**
     * Narrows a stream of possibly null items to non-null items.
     */
    @JvmStatic
    fun <T> filterNotNull(): TransferWrapper<T> {
        return TransferFactory.wrapTransfer(object : InterceptingTransformer<T> {
            override fun applyInterceptor(observable: Observable<T>): Observable<T> {
                // Null items are dropped rather than turned into an error, so the non-null
                // assertion in the following map cannot fail.
                return observable.filter {
                    it != null
                }.map {
                    it!!
                }
            }

        })
    }


    /**
     * Drops lists with no elements.
     */
    @JvmStatic
    fun <T> filterListNotEmpty(): TransferWrapper<List<T>> {
        return TransferFactory.wrapTransfer(object : InterceptingTransformer<List<T>> {
            override fun applyInterceptor(observable: Observable<List<T>>): Observable<List<T>> {
                // Empty lists are dropped, not mapped to an error. A subscriber waiting for a
                // single result may therefore see only onComplete.
                return observable.filter {
                    it.isNotEmpty()
                }

            }

        })
    }

    /**
     * Keeps only responses that exist and carry data.
     */
    @JvmStatic
    fun <T> filterResponseNotNull(): TransferWrapper<HttpMallResponse<T>> {
        return TransferFactory.wrapTransfer(object : InterceptingTransformer<HttpMallResponse<T>> {
            override fun applyInterceptor(observable: Observable<HttpMallResponse<T>>): Observable<HttpMallResponse<T>> {
                // Null responses are removed first so the data check can read the response. A
                // response whose data is null is also dropped, so a successful reply with no
                // payload emits nothing.
                return observable.compose(RxFilter.filterNotNull<HttpMallResponse<T>>())
                    .filter {
                        it.data != null
                    }
            }

        })
    }

}
