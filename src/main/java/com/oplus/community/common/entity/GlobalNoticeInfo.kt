/*
 * Holds a notice's text, link and numeric effective range, read from JSON via Gson and passable
 * through Parcelable.
 */
package com.oplus.community.common.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 全局通知
 */
@Parcelize
data class GlobalNoticeInfo(
    @SerializedName("content")
    private val content: String?,
    @SerializedName("link")
    val url: String?,
    @SerializedName("effectiveRange")
    private val type: Int?,
) : Parcelable {
    /**
     * 通知内容文本
     */
    val contentText: String
        get() = content.orEmpty()

    /**
     * 判断生效范围是否为 0
     */
    val isRangeZero: Boolean
        get() = type == 0

    /**
     * A null effectiveRange makes all three flags false, and at most one of them is true.
     */
    val isRangeTwo: Boolean
        get() {
            return type == 2
        }

    val isRangeOne: Boolean
        get() {
            return type == 1
        }

    companion object
}
