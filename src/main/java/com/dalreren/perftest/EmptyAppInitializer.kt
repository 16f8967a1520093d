/*
 * An application initializer that does nothing. Its constructor is private, so the companion
 * Creator makes instances and ignores its parameter map.
 */
package com.dalreren.perftest

import android.app.Application
import com.heytap.store.base.core.initializer.ApplicationInitializer
import com.heytap.store.base.core.initializer.ApplicationInitializerCreator

class EmptyAppInitializer private constructor() : ApplicationInitializer {

    override fun initialize(application: Application) = Unit

    companion object Creator : ApplicationInitializerCreator<EmptyAppInitializer> {
        override fun createInitializer(parameter: Map<String, Any?>): EmptyAppInitializer {
            return EmptyAppInitializer()
        }
    }

}
