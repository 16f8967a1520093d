package com.oplus.community.social

import android.view.LayoutInflater
import android.view.View
import com.dalreren.perftest.BR
import com.dalreren.perftest.LocaleDateFormats
import com.dalreren.perftest.MessageItemBinding3
import com.google.gson.Gson
import com.oplus.community.common.ui.entity.ContentStatus
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.social.entity.SocialMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * A message row as the messages list shows it: the social module's data-binding lookup gives the
 * row layout its binding, and the variables the row's holder sets (the message, the date formats,
 * the time) fill the row: the comment text, the message title, and no thread card for a message
 * without a thread; a comment that was deleted shows the deleted-comment text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class MessageRowBindingTest {

    private fun message(commentStatus: Int): SocialMessage = Gson().fromJson(
        """{"id":"m1","fromUserBasicInfo":{"id":7,"nickname":"Ben"},"toUserBasicInfo":{"id":9,"nickname":"Cleo"},
           "contentType":1,"ctime":1700000000000,"title":"Ben commented on your post",
           "commentInfo":{"content":"Nice shot","status":$commentStatus}}""",
        SocialMessage::class.java
    )

    private fun bindRow(message: SocialMessage): MessageItemBinding3 {
        val context = RuntimeEnvironment.getApplication()
        val root = LayoutInflater.from(context).inflate(R.layout.layout_item_message_content, null, false)
        val binding = DataBinderMapperImpl().getDataBinder(null, root, R.layout.layout_item_message_content)
        assertTrue("$binding", binding is MessageItemBinding3)
        binding!!.setVariable(BR.entity, message)
        binding.setVariable(BR.user, LocaleDateFormats(Locale.US).value)
        binding.setVariable(BR.currentTime, 1700000060000L)
        binding.executePendingBindings()
        return binding as MessageItemBinding3
    }

    @Test
    fun aCommentMessageShowsItsCommentAndTitleWithoutAThreadCard() {
        val row = bindRow(message(ContentStatus.NORMAL.ordinal))
        assertEquals("Nice shot", row.nameText.text.toString())
        assertEquals(View.VISIBLE, row.nameText.visibility)
        assertEquals("Ben commented on your post", row.timeText.text.toString())
        assertEquals(View.GONE, row.roundLayout.visibility)
        assertTrue(row.countText.text.isNotEmpty())
    }

    @Test
    fun aDeletedCommentShowsTheDeletedText() {
        val row = bindRow(message(ContentStatus.DELETED.ordinal))
        val deleted = RuntimeEnvironment.getApplication()
            .getString(com.oplus.community.resources.R.string.nova_community_message_comment_deleted)
        assertEquals(deleted, row.nameText.text.toString())
    }
}
