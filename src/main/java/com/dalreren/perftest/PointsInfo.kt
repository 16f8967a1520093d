/*
 * Gson-mapped points balance whose customer service link gets a page parameter only for the IN
 * region.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * 积分余额
 */
data class PointsInfo(
    @SerializedName("uid") var userId: String,
    @SerializedName("amount") var amount: Long,
    @SerializedName("countryCode") var countryCode: String,
    @SerializedName("storeUrl") var pointStoreUrl: String?,
    @SerializedName("creditCSUrl") var customerServiceUrl: String?,
    @SerializedName("creditCSRegion") var creditCSRegion: String?
) {
    private fun buildCustomerServiceUrl(csUrl: String?, pageName: String?): String? {
        // A null or empty base URL yields null, whatever pageName is.
        if (csUrl.isNullOrEmpty()) {
            return null
        }
        var pagename = pageName
        if (!pagename.isNullOrEmpty()) {
            pagename = pagename.replace(" ", "%20")
        }
        // Only a null pageName skips the parameter, so an empty one still appends &page=. For
        // example, "My Points" gives csUrl&page=My%20Points.
        return if (pagename == null) csUrl else csUrl + "&page=" + pagename
    }

    /**
     * get pointinfo customer service url
     * IN区域的客服url加上page参数  其他几个区域不用
     */
    fun getCustomerServiceUrl(pageName: String?): String? {
        // The match ignores case, so "in" also matches. A null region does not match and falls
        // through to the raw URL.
        if (creditCSRegion.equals("IN", ignoreCase = true)) {
            return buildCustomerServiceUrl(customerServiceUrl, pageName)
        }
        return customerServiceUrl
    }

    companion object
}
