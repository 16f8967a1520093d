package com.oplus.community.common.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * js回帖评论内容
 */

@Parcelize
data class JsCommentInfo(
    @SerializedName("threadId")
    var threadId: Long? = null,
    @SerializedName("parentCId")
    var parentCId: Long? = null,
    @SerializedName("replyCId")
    var replyCId: Long? = null,
    @SerializedName("toUid")
    var toUid: Long? = null,
) : Parcelable
