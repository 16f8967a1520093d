/*
 * Holds one process-wide IDataReport set by setDataReporter; reads return null and log an error
 * until it has been set.
 */
package com.heytap.store.base.core.datareport

import android.util.Log
import com.heytap.store.base.core.datareport.service.IDataReport

object DataReportHelper {

    private var dataReport: IDataReport? = null

    fun setDataReporter(impl: IDataReport) {
        DataReportHelper.dataReport = impl
    }

    /**
     * JvmName keeps this property getter from clashing with getDataReporter() on the JVM.
     */
    val dataReporter: IDataReport?
        @JvmName("dataReporter") get() = getDataReporter()

    fun getDataReporter(): IDataReport? {
        if (dataReport == null) {
            Log.e("DataReportHelper", "Not setImpl")
        }
        return dataReport
    }
}
