/*
 * Parcelable Gson model of a title and a flag to hide it, both defaulted when keys are missing.
 */
package com.ixlalor.mall.webview.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class HtmlTitleEntity(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("hideTitle")
    val hideTitle: Boolean = false
) : Parcelable
