package com.oplus.community.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A user as the mention list keeps them (table mention_history): who, their avatar and identity
 * tag, and when and in which order they were last mentioned.
 */
@Parcelize
data class SlimUserInfo(
    val id: Long,
    val name: String,
    val avatarUrl: String,
    val identityTag: String? = null,
    val userDecoration: UserDecoration? = null,
    val timestamp: Long = System.currentTimeMillis(),
    val ordinal: Long = 0,
) : Parcelable
