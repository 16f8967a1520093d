/*
 * Parcelable pair of a cover image and a micro video, read by Gson from the keys coverImage and
 * microVideo.
 */
package com.oplus.community.model.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OLiveInfo(
    @SerializedName("coverImage") private val coverImage: String,
    @SerializedName("microVideo") private val microVideo: String
) : Parcelable
