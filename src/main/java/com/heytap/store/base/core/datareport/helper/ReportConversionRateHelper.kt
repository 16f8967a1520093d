/*
 * Reports paired analytics events for a set of shopping pages: one when a page starts and one when
 * it resumes or succeeds, all sent to the data reporter under the "app_platform_apm" category.
 * Each start method stamps a fresh context ID from the current time in milliseconds and stores it
 * in that page's field. The matching success method reuses the stored ID so both events can be
 * joined. The success call must follow the start call for the same page, or it sends an older
 * visit's ID or an empty string. Every public method funnels through reportPageStart, which nulls
 * to empty strings and builds the map via getReportParams.
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.base.core.util.DeviceUtils

object ReportConversionRateHelper {

    /**
     * Per-page context IDs, one per page pair; each stays empty until that page's start method
     * runs and is overwritten by every later start, never cleared by a success call.
     */
    private var homeContextID = ""
    private var categoryContextID = ""
    private var productDetailContextID = ""
    private var cartContextID = ""
    private var checkOutContextID = ""
    private var insuranceContextID = ""
    private var bankofferContextID = ""
    private var compareContextID = ""
    private var specsContextID = ""
    private var feedBackContextID = ""
    private var tradeInContextID = ""

    private fun getReportParams(
        sourceFrom: String?,
        productCode: String?,
        bankID: String?,
        insuranceID: String?,
        pageName: String?,
        compareUrl: String?,
        feedbackUrl: String?,
        contextID: String?
    ): MutableMap<String, Any?> {
        // Always yields nine entries, because every key is a non-blank literal and setParams
        // therefore stores each one, even when the value is empty.
        return HashMap<String, Any?>().also { map ->
            setParams(map, "source_from", sourceFrom)
            setParams(map, "product_code", productCode)
            setParams(map, "bank_id", bankID)
            setParams(map, "insurance_id", insuranceID)
            setParams(map, "page_name", pageName)
            setParams(map, "compare_url", compareUrl)
            setParams(map, "feedback_url", feedbackUrl)
            setParams(map, "context_id", contextID)
            // The device UUID is looked up again from the application context on every event
            // rather than cached here.
            setParams(map, "deviceId", DeviceUtils.getDeviceUUID(ContextGetterUtils.getApp()))
        }
    }

    /**
     * 上报页面启动事件，空值按空字符串上报
     *
     * 非必传: product_code, page_name, bankId, insurance_id, compare_url, feedback_url
     */
    private fun reportPageStart(
        eventId: String?,
        sourceFrom: String?,
        contextID: String?,
        productCode: String? = "",
        bankID: String? = "",
        insuranceID: String? = "",
        pageName: String? = "",
        compareUrl: String? = "",
        feedbackUrl: String? = ""
    ) {
        // If getDataReporter returns null, the safe call drops the event with no error or retry;
        // the defaults and elvis operators ensure every parameter reaches the map as a string,
        // never null.
        DataReportHelper.getDataReporter()
            ?.onEvent(
                "app_platform_apm",
                eventId ?: "",
                getReportParams(
                    sourceFrom ?: "",
                    productCode ?: "",
                    bankID ?: "",
                    insuranceID ?: "",
                    pageName ?: "",
                    compareUrl ?: "",
                    feedbackUrl ?: "",
                    contextID ?: ""
                )
            )
    }

    /**
     * Only a blank key is skipped; a null or empty value under a valid key is still written, so
     * absent data shows up as a present key.
     */
    private fun setParams(hashMap: MutableMap<String, Any?>, key: String, value: Any?) {
        // isBlank treats whitespace-only keys as blank, so a key like " " would also be ignored.
        if (!key.isBlank()) {
            hashMap[key] = value
        }
    }

    /**
     * 导购页面start时上报
     */
    fun reportHomePageStart(sourceFrom: String? = "", pageName: String? = "") {
        // Example: a start at 1700000000123 ms stores "1700000000123", and the later home success
        // event sends that same string; two starts within the same millisecond would share an ID.
        homeContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_homePage_start", sourceFrom, homeContextID, pageName = pageName
        )
    }

    /**
     * 导购页面start成功时上报
     */
    fun reportHomePageStartSuccess(sourceFrom: String? = "", pageName: String? = "") {
        // Reads homeContextID without resetting it, so repeated success calls after one start all
        // carry the same ID.
        reportPageStart(
            "page_start_homePage_resume", sourceFrom, homeContextID, pageName = pageName
        )
    }

    /**
     * 分类页面start时上报
     */
    fun reportCategoryPageStart(sourceFrom: String? = "", pageName: String? = "") {
        // Starting the category page only replaces categoryContextID; the other pages' IDs are
        // left untouched.
        categoryContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_categoryPage_start", sourceFrom, categoryContextID, pageName = pageName
        )
    }

    /**
     * 分类页面start成功时上报
     */
    fun reportCategoryPageStartSuccess(sourceFrom: String? = "", pageName: String? = "") {
        reportPageStart(
            "page_start_categoryPage_resume", sourceFrom, categoryContextID, pageName = pageName
        )
    }

    /**
     * 产品详情页面start时上报
     */
    fun reportProductDetailPageStart(sourceFrom: String? = "", productCode: String? = "") {
        // pageName is not accepted here, so the start event reports it as an empty string while
        // the success event below can carry one.
        productDetailContextID = System.currentTimeMillis().toString()
        // productCode is passed positionally into the fourth slot, which is reportPageStart's
        // productCode parameter; reordering that signature would silently shift it.
        reportPageStart(
            "page_start_productDetailPage_start", sourceFrom, productDetailContextID, productCode
        )
    }

    /**
     * 产品详情页面start成功时上报
     */
    fun reportProductDetailPageStartSuccess(
        sourceFrom: String? = "", pageName: String? = "", productCode: String?
    ) {
        // Named arguments let pageName and productCode be set while bank, insurance, compare and
        // feedback fields fall back to empty strings.
        reportPageStart(
            "page_start_productDetailPage_resume",
            sourceFrom,
            productDetailContextID,
            productCode = productCode,
            pageName = pageName
        )
    }

    /**
     * 购物车页面start时上报
     */
    fun reportCartPageStart(sourceFrom: String? = "", pageName: String? = "") {
        // The event IDs for this pair use "addCart" rather than the page name, and the success
        // event ends in "succeed" rather than "resume".
        cartContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_addCart_start", sourceFrom, cartContextID, pageName = pageName
        )
    }

    /**
     * 购物车页面start成功时上报
     */
    fun reportCartPageStartSuccess(sourceFrom: String? = "", pageName: String? = "") {
        // Pairs with reportCartPageStart through cartContextID.
        reportPageStart(
            "page_start_addCart_succeed", sourceFrom, cartContextID, pageName = pageName
        )
    }

    /**
     * 结算页面start时上报
     */
    fun reportCheckOutPageStart(sourceFrom: String? = "", pageName: String? = "") {
        // Fresh checkout ID, so any success event before the next start stays tied to this visit.
        checkOutContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_checkout_start", sourceFrom, checkOutContextID, pageName = pageName
        )
    }

    /**
     * 结算页面start成功时上报
     */
    fun reportCheckOutPageStartSuccess(sourceFrom: String? = "", pageName: String? = "") {
        reportPageStart(
            "page_start_checkout_succeed", sourceFrom, checkOutContextID, pageName = pageName
        )
    }

    /**
     * 保险页面start时上报
     */
    fun reportInsurancePageStart(sourceFrom: String? = "", pageName: String? = "", insuranceID: String?) {
        // insuranceID has no default and follows defaulted parameters, so callers must name it or
        // pass all three arguments.
        insuranceContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_insurance_start",
            sourceFrom,
            insuranceContextID,
            insuranceID = insuranceID,
            pageName = pageName
        )
    }

    /**
     * 保险页面start时成功时上报
     */
    fun reportInsurancePageStartSuccess(sourceFrom: String? = "", pageName: String? = "", insuranceID: String?) {
        // Sends the same insuranceID field as the start event, so both events can be filtered by
        // that ID as well as by context ID.
        reportPageStart(
            "page_start_insurance_succeed",
            sourceFrom,
            insuranceContextID,
            insuranceID = insuranceID,
            pageName = pageName
        )
    }

    /**
     * 银行优惠页面start时上报
     */
    fun reportBankofferPageStart(sourceFrom: String? = "", pageName: String? = "", bankID: String? = "") {
        // bankID defaults to an empty string, unlike the insurance pair where the ID is required.
        bankofferContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_bankOffer_start",
            sourceFrom,
            bankofferContextID, bankID = bankID,
            pageName = pageName
        )
    }

    /**
     * 银行优惠页面start成功时上报
     */
    fun reportBankofferStartSuccess(sourceFrom: String? = "", pageName: String? = "", bankID: String? = "") {
        // The success method name drops "Page" unlike its start counterpart, but it still reads
        // bankofferContextID.
        reportPageStart(
            "page_start_bankOffer_succeed",
            sourceFrom,
            bankofferContextID, bankID = bankID,
            pageName = pageName
        )
    }

    /**
     * compare页面start时上报
     */
    fun reportComparePageStart(
        sourceFrom: String? = "",
        pageName: String? = "",
        compareUrl: String? = ""
    ) {
        // Named arguments here and below skip productCode, bankID and insuranceID, which reach the
        // map as empty strings.
        compareContextID = System.currentTimeMillis().toString()
        reportPageStart(
            eventId = "page_start_compare_start",
            sourceFrom = sourceFrom,
            contextID = compareContextID,
            pageName = pageName,
            compareUrl = compareUrl
        )
    }

    /**
     * compare页面start成功时上报
     */
    fun reportCompareStartSuccess(sourceFrom: String? = "", pageName: String? = "", compareUrl: String? = "") {
        // compareUrl is reported again on success rather than inherited from the start event, so a
        // caller may pass a different URL.
        reportPageStart(
            eventId ="page_start_compare_succeed",
            sourceFrom = sourceFrom,
            contextID = compareContextID,
            pageName = pageName,
            compareUrl = compareUrl
        )
    }

    /**
     * specs页面start时上报
     */
    fun reportSpecsPageStart(sourceFrom: String? = "", pageName: String? = "") {
        // Event IDs for this pair use "spec" in the singular.
        specsContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_spec_start", sourceFrom, specsContextID, pageName = pageName
        )
    }

    /**
     * specs页面start成功时上报
     */
    fun reportSpecsStartSuccess(sourceFrom: String? = "", pageName: String? = "") {
        reportPageStart(
            "page_start_spec_succeed", sourceFrom, specsContextID, pageName = pageName
        )
    }

    /**
     * FeedBack页面start时上报
     */
    fun reportFeedBackPageStart(sourceFrom: String? = "", pageName: String? = "", feedbackUrl: String? = "") {
        // feedbackUrl is the only page-specific field this pair fills in.
        feedBackContextID = System.currentTimeMillis().toString()
        reportPageStart(
            eventId = "page_start_feedback_start",
            sourceFrom = sourceFrom,
            contextID = feedBackContextID,
            pageName = pageName,
            feedbackUrl = feedbackUrl
        )
    }

    /**
     * FeedBack页面start成功时上报
     */
    fun reportFeedBackStartSuccess(sourceFrom: String? = "", pageName: String? = "", feedbackUrl: String? = "") {
        reportPageStart(
            eventId ="page_start_feedback_succeed",
            sourceFrom = sourceFrom,
            contextID = feedBackContextID,
            pageName = pageName,
            feedbackUrl = feedbackUrl
        )
    }

    /**
     * TradeIn页面start时上报
     */
    fun reportTradeInPageStart(
        sourceFrom: String = "", pageName: String = ""
    ) {
        // These parameters are non-null String, unlike the other pages, so callers cannot pass
        // null here; the null handling in reportPageStart never triggers for them.
        tradeInContextID = System.currentTimeMillis().toString()
        reportPageStart(
            eventId = "page_start_tradeIn_start",
            sourceFrom = sourceFrom,
            contextID = tradeInContextID,
            pageName = pageName
        )
    }

    /**
     * TradeIn页面start成功时上报
     */
    fun reportTradeInStartSuccess(sourceFrom: String = "", pageName: String = "") {
        // Relies on tradeInContextID set by reportTradeInPageStart; called first, it reports an
        // empty context ID.
        reportPageStart(
            eventId ="page_start_tradeIn_succeed",
            sourceFrom = sourceFrom,
            contextID = tradeInContextID,
            pageName = pageName
        )
    }
}
