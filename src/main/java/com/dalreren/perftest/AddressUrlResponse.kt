package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import com.heytap.store.base.core.bean.AddressResponse

/**
 * The user's shipping addresses, with the web page that adds one where the native screen is not used.
 */
data class AddressUrlResponse(
    @SerializedName("addAddressUrl") val addAddressUrl: String? = null,
    @SerializedName("addressList") val addressList: List<AddressResponse>? = null
)
