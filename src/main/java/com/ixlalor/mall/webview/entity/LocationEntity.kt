/*
 * Parcelable Gson data class holding latitude, longitude and a destination, all kept as strings
 * that default to empty when absent.
 */
package com.ixlalor.mall.webview.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationEntity(
    @SerializedName("latitude")
    private val latitude: String = "",
    @SerializedName("longitude")
    private val longitude: String = "",
    @SerializedName("destination")
    private val destination: String = ""
) : Parcelable
