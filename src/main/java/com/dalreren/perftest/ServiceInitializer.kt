package com.dalreren.perftest

import android.app.Application
import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.base.core.datareport.service.IDataReport
import com.heytap.store.base.core.initializer.ApplicationInitializer
import com.heytap.store.base.core.initializer.ApplicationInitializerCreator

/**
 * Sends the SDK's health events to the host through its platform bridge.
 */
class ServiceInitializer : ApplicationInitializer {

    override fun initialize(application: Application) {
        DataReportHelper.setDataReporter(object : IDataReport {
            override fun onEvent(category: String, eventId: String, params: Map<String, Any?>?) {
                HostRegistry.getHostBridge().onEvent(category, eventId, params ?: emptyMap())
            }
        })
    }

    companion object : ApplicationInitializerCreator<ServiceInitializer> {
        override fun createInitializer(parameter: Map<String, Any?>): ServiceInitializer = ServiceInitializer()
    }
}
