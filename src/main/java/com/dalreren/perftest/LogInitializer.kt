package com.dalreren.perftest

import android.app.Application
import com.heytap.store.base.core.activitylifecycle.ActivityHelper
import com.heytap.store.base.core.initializer.ApplicationInitializer
import com.heytap.store.base.core.initializer.ApplicationInitializerCreator
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import io.reactivex.plugins.RxJavaPlugins

/**
 * Gives the SDK's utilities the application (and the activity in front) and logs the Rx errors no subscriber takes (instead of
 * letting them end the process).
 */
class LogInitializer : ApplicationInitializer {

    override fun initialize(application: Application) {
        ContextGetterUtils.init(application)
        ActivityHelper.init(application)
        if (RxJavaPlugins.getErrorHandler() == null) {
            RxJavaPlugins.setErrorHandler { LogUtils.e("RxJava", "undeliverable error: $it") }
        }
    }

    companion object : ApplicationInitializerCreator<LogInitializer> {
        override fun createInitializer(parameter: Map<String, Any?>): LogInitializer = LogInitializer()
    }
}
