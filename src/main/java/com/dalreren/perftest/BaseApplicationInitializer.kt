/*
 * Turns a platform-settings implementation into an application initializer: initialize runs
 * setting() once it gets the Application, and createInitializer ignores its parameter map and
 * returns this same instance.
 */
package com.dalreren.perftest

import android.app.Application
import com.heytap.store.base.core.initializer.ApplicationInitializer
import com.heytap.store.base.core.initializer.ApplicationInitializerCreator

abstract class BaseApplicationInitializer: ApplicationInitializer, ApplicationInitializerCreator<BaseApplicationInitializer>, PlatformSettings {

    override fun initialize(application: Application) {
        setting()
    }

    override fun createInitializer(parameter: Map<String, Any>): BaseApplicationInitializer {
        return this
    }

}
