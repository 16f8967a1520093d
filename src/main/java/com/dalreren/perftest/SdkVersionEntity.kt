/*
 * Holds version names and codes for the SDK and two other apps. Gson reads them under the keys
 * named in each SerializedName, and two pairs of those keys start with an uppercase letter.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class SdkVersionEntity(
    @SerializedName("sdkVersionName")
    val sdkVersionName: String,
    @SerializedName("sdkVersionCode")
    val sdkVersionCode: Int,
    @SerializedName("OnePlusMallVersionName")
    val onePlusMallVersionName: String,
    @SerializedName("OnePlusMallVersionCode")
    val onePlusMallVersionCode: Int,
    @SerializedName("OnePlusStoreVersionName")
    val onePlusStoreVersionName: String,
    @SerializedName("OnePlusStoreVersionCode")
    val onePlusStoreVersionCode: Int
)
