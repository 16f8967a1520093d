package com.oplus.community.common.entity

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat
import com.dalreren.perftest.SpanInsertData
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
) : Parcelable, SpanInsertData {

    /** The mention the editor inserts for this user. */
    override fun showText(): String = "@$name"

    /** Puts this user into [intent] as the picked mention; [fromIntent] reads it back. */
    fun putIntoIntent(intent: Intent): Intent = intent.putExtra(EXTRA_MENTION_USER, this)

    companion object {
        private const val EXTRA_MENTION_USER = "key_mention_user"

        /** The mention put by [putIntoIntent], or null when the intent holds none. */
        fun fromIntent(intent: Intent): SlimUserInfo? =
            IntentCompat.getParcelableExtra(intent, EXTRA_MENTION_USER, SlimUserInfo::class.java)
    }
}
