package com.oplus.community.publisher

import android.text.SpannableStringBuilder
import androidx.lifecycle.LifecycleOwner
import com.dalreren.perftest.ArticleItemBuilder
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.ItemUiModelFactory
import com.dalreren.perftest.PollAddItem
import com.dalreren.perftest.PollEditConfig
import com.dalreren.perftest.PublisherItemsAdapter
import com.dalreren.perftest.ReplyDraftItem
import com.dalreren.perftest.SpanInsertData
import com.dalreren.perftest.ThreadTextBlock
import com.oplus.community.foundation.EnvironmentTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules of the editor's row list as PublisherItemsAdapter keeps them: an insert is refused
 * once the text rows and the insert (its text plus two) pass the content limit, and a poll holds
 * at most ten options, numbered from 1, with the "add option" row back once one is removed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class PublisherItemsAdapterTest {

    private fun adapterOf(threadType: Int, rows: MutableList<BaseArticleItem>) = PublisherItemsAdapter().apply {
        setup(threadType, "", null, null, null, { rows }, { throw AssertionError("no owner needed") })
    }

    private fun mention(text: String) = object : SpanInsertData {
        override fun showText(): String = text
    }

    @Test
    fun anInsertPastTheArticleLimitIsRefused() {
        val rows = mutableListOf(
            ItemUiModelFactory.create(ThreadTextBlock.create(SpannableStringBuilder("a".repeat(29_990)), 2)),
        )
        val adapter = adapterOf(1, rows)
        var toasts = 0

        assertFalse(adapter.exceedsLimit(false, true, false, mention("@abcdefg"), { toasts++ }))
        assertTrue(adapter.exceedsLimit(false, true, false, mention("@abcdefghi"), { toasts++ }))
        assertEquals(1, toasts)
        assertEquals(29_990 to 30_000, adapter.getMaxItemCount(false, true, false))
    }

    @Test
    fun aPollTakesTenOptionsAndGetsItsAddRowBackAfterARemoval() {
        val rows = mutableListOf<BaseArticleItem>()
        ArticleItemBuilder.addDefaultPollItems(rows)
        val adapter = adapterOf(4, rows)
        fun options() = rows.mapNotNull { it.draftItem as? ReplyDraftItem }

        repeat(8) { adapter.addPollOption { } }

        assertEquals((1..10).toList(), options().map { it.index })
        assertFalse(rows.any { it.draftItem is PollAddItem })
        assertTrue(rows.last().draftItem is PollEditConfig)

        adapter.removePollOption(rows[3]) { }

        assertEquals((1..9).toList(), options().map { it.index })
        assertTrue(rows[rows.size - 2].draftItem is PollAddItem)
        assertTrue(rows.last().draftItem is PollEditConfig)
    }
}
