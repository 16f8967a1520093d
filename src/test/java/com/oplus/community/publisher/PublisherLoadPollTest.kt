package com.oplus.community.publisher

import com.dalreren.perftest.ArticleDraftDao
import com.dalreren.perftest.CircleItem
import com.dalreren.perftest.PollEditConfig
import com.dalreren.perftest.PublishExtendCallback
import com.dalreren.perftest.ReplyDraftItem
import com.dalreren.perftest.ThreadInfoSet
import com.dalreren.perftest.TitleItem
import com.dalreren.perftest.UiState2
import com.oplus.community.common.db.bean.ArticleDraftsBean
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.PollOption
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.model.entity.ThreadLoadState
import com.oplus.community.publisher.ui.entry.DraftDetailDTO
import com.oplus.community.publisher.ui.entry.PrefillContent
import com.oplus.community.publisher.ui.helper.PublisherLoadPollDataHelper
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Opening a published poll in the editor (PublisherLoadPollDataHelper over ThreadItemsBuilder):
 * its circle, title and options in their order come back as the editor's rows, options locked and
 * the timer marked as a re-edit when not every poll field may be changed, and its topics go to the
 * editor; a failed thread result from the web page's edit is thrown, not replaced by a local draft.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class PublisherLoadPollTest {

    private val dao = object : ArticleDraftDao() {
        val drafts = mutableMapOf<Pair<Long, Int>, ArticleDraftsBean>()
        override suspend fun saveDraft(draft: ArticleDraftsBean) {}
        override suspend fun clearDrafts(userId: Long, articleType: Int) {}
        override suspend fun findDraft(userId: Long, articleType: Int) = drafts[userId to articleType]
    }

    private class Editor(private val jsThread: UiState2<CircleArticle>? = null) : PublishExtendCallback {
        var threadInfo: ThreadInfoSet? = null
        override suspend fun handlePrefillResult(): UiState2<PrefillContent>? = null
        override suspend fun handleDraftResult(): UiState2<DraftDetailDTO>? = null
        override suspend fun handleJsThreadResult(): UiState2<CircleArticle>? = jsThread
        override fun handleThreadsExtendCallback(threadInfoSet: ThreadInfoSet) {
            threadInfo = threadInfoSet
        }
        override suspend fun handleCircle(circleInfo: CircleInfoDTO) = circleInfo
    }

    private fun option(id: Long, text: String, order: Int) = PollOption(id, text, null, order, 0, 0, 0f, null)

    @Test
    fun aPublishedPollOpensWithItsOptionsLocked() = runBlocking {
        val params = ThreadLoadParams(
            entryType = 5,
            circleInfo = CircleInfoDTO(id = 7L),
            threadId = 99L,
            threadType = 4,
            threadTitle = "Which one?",
            pollOptions = listOf(option(2, "Blue", 2), option(1, "Red", 1)),
            pollDuration = 3,
            isCanEditAllPollInfo = false,
            topicList = listOf(TopicItem("t1", null, "Colours")),
        )
        val editor = Editor()
        val helper = PublisherLoadPollDataHelper(dao)

        val (items, _) = helper.generateItemList(dao, ThreadLoadState.TopicState(false, params), editor)
        val rows = items.map { it.draftItem }

        assertEquals(7L, (rows[0] as CircleItem).circle?.id)
        assertEquals("Which one?", rows.filterIsInstance<TitleItem>().single().text.toString())
        val options = rows.filterIsInstance<ReplyDraftItem>()
        assertEquals(listOf("Red", "Blue"), options.map { it.getText().toString() })
        assertTrue(options.all { it.isLocked })
        val timer = rows.filterIsInstance<PollEditConfig>().single()
        assertTrue(timer.isReeditPoll)
        assertEquals(3, timer.selectTime)
        assertEquals(listOf("t1"), editor.threadInfo?.topicList?.map { it.id })
        assertTrue(helper.isCanEditDraftOrPublishInfo)
    }

    @Test
    fun aFailedWebEditResultIsThrown() = runBlocking {
        val params = ThreadLoadParams(entryType = 7, threadId = 99L, threadType = 4)
        val failure = IOException("thread 99 not found")
        try {
            PublisherLoadPollDataHelper(dao).generateItemList(
                dao, ThreadLoadState.RepostState(false, params), Editor(UiState2.Error(failure))
            )
            fail("the failed thread result must be thrown")
        } catch (e: IOException) {
            assertSame(failure, e)
        }
    }
}
