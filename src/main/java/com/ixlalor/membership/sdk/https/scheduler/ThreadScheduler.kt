package com.ixlalor.membership.sdk.https.scheduler

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * description RxJava线程转换类
 *
 */
object ThreadScheduler {


    /**
     * 返回一个Compose线程转换对象
     */
    @JvmStatic
    fun <T> compose(): ObservableTransformer<T, T> = ObservableTransformer {
        // Subscription and disposal run on the scheduler from Schedulers.io(); downstream results
        // are delivered on the scheduler from AndroidSchedulers.mainThread().
        it.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


}
