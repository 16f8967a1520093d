package com.oplus.community.publisher

import android.text.SpannableStringBuilder
import com.dalreren.perftest.CircleItem
import com.dalreren.perftest.PollEditConfig
import com.dalreren.perftest.PollOptionBody
import com.dalreren.perftest.ReplyDraftItem
import com.dalreren.perftest.ThreadHiddenItem
import com.dalreren.perftest.ThreadTextBlock
import com.dalreren.perftest.TitleItem
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.publisher.ui.utils.PublisherDataRemoteUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What the editor's rows become when a thread is published (PublisherDataRemoteUtils, the params
 * PublishArticleViewModel sends): an article's text is split at its hidden marker into the visible
 * and the hidden content, and a poll sends only its options that may be sent, numbered from 1, with
 * its duration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class PublishParamsTest {

    @Test
    fun anArticleIsSplitAtItsHiddenMarker() {
        val rows = listOf(
            CircleItem.create(CircleInfoDTO(id = 5L)),
            TitleItem.create(SpannableStringBuilder("Title"), 1),
            ThreadTextBlock.create(SpannableStringBuilder("Shown to all"), 2),
            ThreadHiddenItem(),
            ThreadTextBlock.create(SpannableStringBuilder("Only for replies"), 2),
        )
        val params = PublisherDataRemoteUtils.convertToPostParams(1, rows, null, null)

        assertEquals(5L, params.circle?.id)
        assertEquals("Title", params.title)
        assertTrue(params.content!!.contains("Shown to all"))
        assertFalse(params.content!!.contains("Only for replies"))
        assertTrue(params.hiddenContent!!.contains("Only for replies"))
        assertEquals(2, params.hiddenType)
    }

    @Test
    fun aPollSendsItsSendableOptionsInOrderWithItsDuration() {
        val rows = listOf(
            TitleItem.create(SpannableStringBuilder("Which one?"), 1),
            ThreadTextBlock.create(SpannableStringBuilder("Pick"), 3),
            ReplyDraftItem.create(SpannableStringBuilder("Red")),
            ReplyDraftItem.create(SpannableStringBuilder("")),
            ReplyDraftItem.create(SpannableStringBuilder("Blue")),
            PollEditConfig.create(selectTime = 3),
        )
        val params = PublisherDataRemoteUtils.convertToPostParams(4, rows, null, null)

        assertEquals(listOf(PollOptionBody("Red", null, 1), PollOptionBody("Blue", null, 2)), params.pollOptions)
        assertEquals(3, params.pollDuration)
        assertTrue(params.content!!.contains("Pick"))
        assertNull(params.hiddenContent)
    }
}
