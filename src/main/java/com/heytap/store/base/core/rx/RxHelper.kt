/*
 * Provides transformers that unwrap HttpMallResponse payloads into plain values or lists, and
 * helpers that work on list items. The unwrapping helpers differ on missing data. listNullToEmpty
 * and dataListProcessor emit an empty list, while dataProcessor drops the response. convertList
 * runs the common processor before converting each element and gathering the results.
 */
package com.heytap.store.base.core.rx

import com.heytap.store.base.core.bean.HttpMallResponse
import com.dalreren.perftest.InterceptingTransformer
import com.dalreren.perftest.MappingTransfer
import io.reactivex.Observable
import com.dalreren.perftest.ObservableBridge
import com.dalreren.perftest.ObservableTransformer
import com.dalreren.perftest.TransferFactory
import com.dalreren.perftest.TransferWrapper

/**
 * RxJava 通用数据类型处理
 */
object RxHelper {

    /**
     * 判断值是否为空
     */
    @JvmStatic
    fun <T> listNullToEmpty(): MappingTransfer<HttpMallResponse<List<T>>, List<T>> {
        return TransferFactory.wrapMappingTransfer(object :
            ObservableTransformer<HttpMallResponse<List<T>>, List<T>> {
            override fun applyTransfer(observable: Observable< HttpMallResponse<List<T>>>): Observable<List<T>> {
                return observable.map {
                    // A null list and an empty list both become the same fresh emptyList, so
                    // callers cannot tell the two apart.
                    if (it.data==null||it.data.isEmpty()){
                        emptyList<T>()
                    }else{
                        it.data
                    }
                }
            }
        })
    }

    /**
     * 获取数据,数据为空的响应会被过滤掉
     */
    @JvmStatic
    fun <T> dataProcessor(): MappingTransfer<HttpMallResponse<T>, T> {
        return TransferFactory.wrapMappingTransfer(object :
            ObservableTransformer<HttpMallResponse<T>, T> {
            override fun applyTransfer(observable: Observable<HttpMallResponse<T>>): Observable<T> {
                // Responses without data are filtered out upstream, so the non-null assertion in
                // map always holds here.
                return observable.compose(
                    RxFilter.filterResponseNotNull()
                ).map { it.data!! }

            }
        })
    }

    @JvmStatic
    fun <T> dataListProcessor(): MappingTransfer<HttpMallResponse<List<T>>, List<T>> {
        return TransferFactory.wrapMappingTransfer(object :
            ObservableTransformer<HttpMallResponse<List<T>>, List<T>> {
            override fun applyTransfer(observable: Observable<HttpMallResponse<List<T>>>): Observable<List<T>> {
                // Only null is replaced. An empty list from the server is passed on unchanged.
                return observable.map {
                    it.data ?: emptyList()
                }

            }
        })
    }

    @JvmStatic
    fun <T, R> convertList(convert: (T) -> R): MappingTransfer<List<T>, List<R>> {
        return TransferFactory.wrapMappingTransfer(object :ObservableTransformer<List<T>,List<R>>{
            override fun applyTransfer(observable: Observable<List<T>>): Observable<List<R>> {
                val processed: Observable<List<T>> = observable.compose(
                    RxFilter.commonProcessor()
                )
                // Items from the processed lists are converted one by one, and toList waits for
                // completion before emitting a single list. For example, upstream lists [a, b] and
                // [c] yield one list [f(a), f(b), f(c)].
                return ObservableBridge.wrap<T>(processed).map { convert(it) }.toList().toObservable()
            }
        })
    }

    @JvmStatic
    fun <T> forEachItem(itemFunc: (Int, T) -> Unit): TransferWrapper<List<T>> {
        return TransferFactory.wrapTransfer<List<T>>(object : InterceptingTransformer<List<T>> {
            override fun applyInterceptor(observable: Observable<List<T>>): Observable<List<T>> {
                // itemFunc runs as a side effect with each item's index. The list itself passes on
                // unchanged, and an exception thrown by itemFunc ends the stream with that error.
                return observable.doOnNext { list ->
                    for (i in 0 until list.size) {
                        itemFunc(i, list[i])
                    }
                }
            }

        })
    }


}
