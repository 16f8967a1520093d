/*
 * Gson-mapped, Parcelable description of an action: its type and uri, optional string params, and
 * display fields such as text, image and colors.
 */
package com.heytap.store.base.core.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates parcel code from the constructor properties; when built from Kotlin,
 * checkLogin defaults to false and productCode to an empty string.
 */
@Parcelize
data class ActionResponse(
    @SerializedName("fontColor")
    var fontColor: String? = null,
    @SerializedName("type")
    val type: String?,
    @SerializedName("uri")
    var uri: String?,
    @SerializedName("params")
    val params: Map<String, String>? = null,
    @SerializedName("img")
    val img: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("summeryText")
    val summeryText: String? = null,
    @SerializedName("eventKey")
    val eventKey: String? = null,
    @SerializedName("checkLogin")
    var checkLogin: Boolean? = false,
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("productCode")
    var productCode: String? = ""
) : Parcelable
