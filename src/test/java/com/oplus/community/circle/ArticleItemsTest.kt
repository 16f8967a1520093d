package com.oplus.community.circle

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.dalreren.perftest.ArticleDetailItem
import com.dalreren.perftest.ArticleExtendInfoItem
import com.dalreren.perftest.ArticleInteractionItem
import com.dalreren.perftest.CircleEntranceItem
import com.dalreren.perftest.HiddenContentArticleItem
import com.dalreren.perftest.PollHeaderSpaceItem
import com.dalreren.perftest.PollItem2
import com.dalreren.perftest.TitleItem
import com.dalreren.perftest.ServiceManager
import com.oplus.community.circle.repository.DefaultArticleRepository
import com.oplus.community.common.AppConfig
import com.oplus.community.circle.ui.viewmodel.CircleArticleViewModel
import com.oplus.community.common.entity.ArticleThreadStateDTO
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.data.repository.DefaultCommonRepository
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.PollOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import stubs.api.ApiStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Reading an article: the article screen's view model turns a loaded article into the rows of its
 * detail page (ArticleItemFactory), in the page's order, and keeps the rows in step with the
 * article (a new comment count reaches the head row).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class ArticleItemsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startApi() {
            // The repositories' services take their base URL from the API stand-in.
            ApiStandIn.start(0)
        }
    }

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun services() {
        // The repositories build their services on construction; no request is sent here.
        ServiceManager.init(context, AppConfig.getInstance())
    }

    private fun viewModel() = CircleArticleViewModel(
        SavedStateHandle(mapOf("key_article_id" to 11L)),
        DefaultArticleRepository(),
        DefaultCommonRepository(),
    )

    @Test
    fun anArticleBecomesItsRowsAndFollowsItsCommentCount() {
        val article = CircleArticle(
            id = 11L,
            type = 1,
            title = "Hello",
            content = "<div>First paragraph of the article</div>",
            readPermission = 2,
            circle = CircleInfoDTO.createById(3L),
            threadStat = ArticleThreadStateDTO(commentCount = 2L),
        )
        val vm = viewModel()
        val rows = vm.createArticleItems(context, article, null)

        // Head row first, holding the article; the title and the extend-info row follow.
        assertTrue(rows.first() is ArticleDetailItem)
        assertTrue(rows.first().getItem() is ArticleInteractionItem)
        assertEquals(R.layout.article_item_header, rows.first().layoutResId)
        val titleIndex = rows.indexOfFirst { it.getItem() is TitleItem }
        val extendIndex = rows.indexOfFirst { it is ArticleExtendInfoItem }
        assertTrue(titleIndex in 1 until extendIndex)
        // A hidden part the server did not send gives the "comment to view" notice; the circle
        // entrance ends the page.
        assertTrue(rows.any { it is HiddenContentArticleItem })
        assertTrue(rows.last() is CircleEntranceItem)
        assertEquals(vm.getActionItems(), rows)
        assertTrue(vm.getSummaryText().contains("Hello"))

        var changed = -1
        vm.updateCommentCount(5L) { changed = it }
        assertEquals(0, changed)
        assertEquals(5L, article.getReplyCount())

        // Once the hidden part is sent (the reader has commented), the notice is gone.
        val unlocked = CircleArticle(id = 12L, type = 1, title = "T", content = "<div>a</div>", readPermission = 2, hiddenContent = "<div>b</div>")
        assertFalse(viewModel().createArticleItems(context, unlocked, null).any { it is HiddenContentArticleItem })
    }

    @Test
    fun aPollShowsItsOptionsInTheirOrderBetweenItsHeaderAndFooter() {
        val options = listOf(
            PollOption(2L, "second", null, 2, 0, 3, 30f, null),
            PollOption(1L, "first", null, 1, 1, 7, 70f, null),
        )
        val poll = CircleArticle(id = 13L, type = 4, title = "Which?", content = "<div>Vote</div>", pollOptions = options, totalVotes = 10)
        val rows = viewModel().createArticleItems(context, poll, null)

        val header = rows.indexOfFirst { it is PollHeaderSpaceItem }
        val optionRows = rows.filter { it.getItem() is PollItem2 }
        assertTrue(header > 0)
        assertEquals(listOf("first", "second"), optionRows.map { (it.getItem() as PollItem2).option.text })
        // All options share one poll state, so a vote seen by one row is seen by all.
        val state = (optionRows[0].getItem() as PollItem2).pollState
        assertTrue(optionRows.all { (it.getItem() as PollItem2).pollState === state })
        assertEquals(10, state.totalCount)
        assertEquals(R.layout.poll_option_footer, rows[rows.indexOf(optionRows.last()) + 1].layoutResId)
        assertEquals(R.layout.poll_footer_info_layout, rows[rows.indexOf(optionRows.last()) + 2].layoutResId)
    }
}
