/*
 * Gson model whose nullable geo field is read from the JSON key geo.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class GeoInfoEntity(
    @SerializedName("geo")
    val geo: String?
)
