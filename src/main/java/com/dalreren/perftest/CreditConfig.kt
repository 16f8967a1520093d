/*
 * Gson reads the JSON keys named in each annotation into these properties, whose names differ from
 * those keys.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class CreditConfig(@SerializedName("creditCountryCode") val countryCode: String?,
                                 @SerializedName("creditAgreement") val accepted: Int,
                                 @SerializedName("agreementUrl") val redCoinsUrl: String)
