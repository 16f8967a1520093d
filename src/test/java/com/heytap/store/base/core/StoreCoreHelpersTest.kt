package com.heytap.store.base.core

import android.app.Application
import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.base.core.datareport.helper.ReportDownLoadHelper
import com.heytap.store.base.core.datareport.service.IDataReport
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The store SDK's helpers that its screens rest on: the download events of one download can be
 * joined.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class StoreCoreHelpersTest {

    @Test
    fun aDownloadsStartAndSuccessEventsCarryTheSameContextId() {
        val previous = DataReportHelper.getDataReporter()
        val events = LinkedBlockingQueue<Map<String, Any?>>()
        DataReportHelper.setDataReporter(object : IDataReport {
            override fun onEvent(category: String, eventId: String, params: Map<String, Any?>?) {
                events.put(params.orEmpty() + ("event" to eventId))
            }
        })
        try {
            ReportDownLoadHelper.reportDownLoadStart("http://127.0.0.1/files/manual.pdf")
            val start = events.poll(5, TimeUnit.SECONDS)
            ReportDownLoadHelper.reportDownLoadSuccess("http://127.0.0.1/files/manual.pdf")
            val success = events.poll(5, TimeUnit.SECONDS)
            assertNotNull(start)
            assertNotNull(success)
            assertEquals(start!!["context_id"], success!!["context_id"])
        } finally {
            previous?.let { DataReportHelper.setDataReporter(it) }
        }
    }
}
