/*
 * Opens the members/mention route through TheRouter with the article type, and turns the returned
 * intent into the chosen user.
 */
package com.dalreren.perftest

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.oplus.community.common.entity.SlimUserInfo
import com.therouter.TheRouter

class MentionMemberContract : ActivityResultContract<MentionInput, SlimUserInfo?>() {
    override fun createIntent(context: Context, input: MentionInput): Intent {
        return TheRouter
            .build("members/mention")
            .withInt("key_article_type", input.articleType)
            .createIntent(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SlimUserInfo? {
        return when {
            // A non-OK result code or a missing intent yields null, so the caller gets no user.
            intent == null || resultCode != Activity.RESULT_OK -> null
            else -> SlimUserInfo.fromIntent(intent)
        }
    }
}
