/*
 * Contract for a component that sets itself up with the Application.
 */
package com.heytap.store.base.core.initializer

import android.app.Application

interface ApplicationInitializer {

    fun initialize(application: Application)
}
