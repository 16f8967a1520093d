package com.oplus.community.common.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 图标信息
 */

@Parcelize
data class IconVo(
    @SerializedName("name")
    val identity: String? = null,
    @SerializedName("link")
    val identityTag: String? = null,
) : Parcelable
