/*
 * Parcelable Gson model holding a title with a hide flag, a post id and title, a flag for showing
 * sharing, and a share title and content. Every field has a default, so JSON keys that are missing
 * keep empty or false values.
 */
package com.ixlalor.mall.webview.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class HtmlShareTitleEntity(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("hideTitle")
    val hideTitle: Boolean = false,
    @SerializedName("postId")
    val postId: String = "",
    @SerializedName("postTitle")
    val postTitle: String = "",
    @SerializedName("showShare")
    val showShare: Boolean = false,
    @SerializedName("shareTitle")
    val shareTitle: String = "",
    @SerializedName("shareContent")
    val shareContent: String = ""
) : Parcelable
