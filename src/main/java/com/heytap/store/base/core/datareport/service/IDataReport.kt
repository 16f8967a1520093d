package com.heytap.store.base.core.datareport.service

/**
 * Where the store SDK's health events (API errors, page views, logins, shares...) are sent; the
 * host sets one through DataReportHelper.setDataReporter.
 */
interface IDataReport {
    fun onEvent(category: String, eventId: String, params: Map<String, Any?>?)
}
