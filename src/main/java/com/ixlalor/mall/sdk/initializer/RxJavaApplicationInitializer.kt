/*
 * Installs RxHelper's global callbacks when the initializer runs. Log messages go to the error
 * log, toast requests are shown and logged, and errors are passed to `showErrorToast` and logged
 * at debug level.
 */
package com.ixlalor.mall.sdk.initializer

import android.accounts.NetworkErrorException
import android.app.Application
import com.heytap.store.base.core.initializer.ApplicationInitializer
import com.heytap.store.base.core.initializer.ApplicationInitializerCreator
import com.heytap.store.platform.tools.LogUtils
import com.dalreren.perftest.RxHelper
import com.heytap.store.platform.tools.ToastUtils
import com.ixlalor.store.sdk.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class RxJavaApplicationInitializer private constructor() : ApplicationInitializer {
    override fun initialize(application: Application) {
        val builder = RxHelper.Builder().apply {
            setLogger { LogUtils.e(it) }
            setToast {
                ToastUtils.show(it)
                LogUtils.e("RxHelper:toast:$it")
            }
            setThrowable {
                showErrorToast(it)
                LogUtils.d("RxHelper:error:$it")
            }
        }
        RxHelper.install(builder)
    }

    /**
     * Only the wrapped cause is checked. A throwable without a cause, or with any other cause
     * type, shows no toast.
     */
    private fun showErrorToast(throwable: Throwable) {
        if (throwable.cause == null) {
            return
        }
        val cause = throwable.cause
        if (cause is SocketTimeoutException) {
            // A socket timeout shows the service error message, while unknown host and network
            // errors show the network error message.
            ToastUtils.show(R.string.str_service_error)
        } else if (cause is UnknownHostException || cause is NetworkErrorException) {
            ToastUtils.show(R.string.str_network_error)
        }
    }

    companion object : ApplicationInitializerCreator<RxJavaApplicationInitializer> {
        /**
         * The parameter map is ignored. Because the constructor is private, this creator is the
         * only way to obtain an instance.
         */
        override fun createInitializer(parameter: Map<String, Any?>): RxJavaApplicationInitializer = RxJavaApplicationInitializer()
    }
}
