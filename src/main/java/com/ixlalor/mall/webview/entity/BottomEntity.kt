/*
 * Parcelable Gson model of a content item's liked and collected flags, their counts and a content
 * code. All fields default to false, zero or empty and are private with no accessors.
 */
package com.ixlalor.mall.webview.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class BottomEntity(
    @SerializedName("liked")
    private val liked: Boolean = false,
    @SerializedName("likeNum")
    private val likeNum: Long = 0L,
    @SerializedName("collected")
    private val collected: Boolean = false,
    @SerializedName("collectNum")
    private val collectNum: Long = 0L,
    @SerializedName("contentCode")
    private val contentCode: String? = ""
) : Parcelable
