package com.oplus.community.feed

import android.os.Looper
import androidx.lifecycle.Observer
import com.dalreren.perftest.CircleArticleParams
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.ThreadSortMenu
import com.dalreren.perftest.UiState2
import com.oplus.community.circle.repository.home.DefaultExploreRepository
import com.oplus.community.circle.ui.viewmodel.CirclesBaseViewModel
import com.oplus.community.circle.ui.viewmodel.CirclesMineViewModel
import com.oplus.community.common.AppConfig
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.data.repository.DefaultCircleJoinedListRepository
import com.oplus.community.data.repository.DefaultCommonRepository
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.model.entity.CircleArticle
import com.oplus.reward.awaitValue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.api.ApiStandIn

/**
 * The discover tab's "my circles" page through the program's own view model and repositories (as
 * Hilt builds them), against the API stand-in: Dana joins the circles the explore page recommends,
 * and her page then shows those open to all (one that needs approval gets a request) in the
 * joined-circles row (with the add button last) and lists their threads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class CirclesMineTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startApi() {
            ApiStandIn.start(0)
        }
    }

    /** The circle feeds' paging, over a page source that fails [failPage] once. */
    private class PagedThreads : CirclesBaseViewModel(DefaultCommonRepository()) {
        val asked = mutableListOf<Int>()
        var failPage = 0

        override fun createSortHelper(): ThreadSortMenu = ThreadSortMenu.createJoinedCircles()

        override suspend fun fetchThreads(params: CircleArticleParams): UiState2<PageData<CircleArticle>> {
            asked += params.page
            if (params.page == failPage) {
                failPage = 0
                return UiState2.Error(IllegalStateException("page ${params.page} failed"))
            }
            return UiState2.Success(PageData(60, emptyList(), params.page, true))
        }
    }

    @After
    fun signOut() {
        OPRequestUtils.clear()
    }

    @Test
    fun joinedCirclesShowInTheRowAndTheirThreadsInTheList() {
        ServiceManager.init(RuntimeEnvironment.getApplication(), AppConfig.getInstance())
        OPRequestUtils.saveTokens("token-dana")
        val explore = DefaultExploreRepository()
        val recommended = runBlocking { explore.getRecommendCircleList() }
        assertTrue("$recommended", recommended is UiState2.Success && recommended.data.isNotEmpty())
        val circles = (recommended as UiState2.Success).data
        assertTrue(runBlocking { explore.joinRecommendCircleList(circles) } is UiState2.Success)

        val viewModel = CirclesMineViewModel(DefaultCircleJoinedListRepository(), explore, DefaultCommonRepository())
        viewModel.initialize()
        viewModel.refresh()
        val joined = awaitValue(viewModel.getMyCirclesLiveData()) { it !is UiState2.Loading }
        assertTrue("$joined", joined is UiState2.Success)
        val cells = viewModel.circleItems.single().data.circleList!!
        assertTrue(cells.last().isAddButton)
        assertEquals(
            circles.filter { it.type != 1 }.map { it.id }.take(8).toSet(),
            cells.dropLast(1).mapNotNull { it.circle?.id }.toSet(),
        )

        viewModel.refreshMyCircles()
        val threads = awaitValue(viewModel.threads) { it.first && it.second !is UiState2.Loading }
        assertTrue("${threads.second}", threads.second is UiState2.Success)
        val articles = viewModel.itemsFor(false).mapNotNull { it.data as? CircleArticle }
        assertTrue("no threads of the joined circles", articles.isNotEmpty())
        assertTrue(articles.all { article -> circles.any { it.id == article.getCircleId() } })
    }

    @Test
    fun aNextPageThatFailedToLoadIsAskedForAgainOnTheRetry() {
        ServiceManager.init(RuntimeEnvironment.getApplication(), AppConfig.getInstance())
        val viewModel = PagedThreads()
        val shown = Observer<Pair<Boolean, UiState2<PageData<CircleArticle>>>> { }
        viewModel.threads.observeForever(shown)
        viewModel.initialize()
        viewModel.loadData()
        awaitValue(viewModel.threads) { it.first && it.second is UiState2.Success }
        viewModel.clearLoading()

        viewModel.failPage = 2
        viewModel.loadMore()
        awaitValue(viewModel.threads) { !it.first && it.second is UiState2.Error }
        // The user retries at the list's end until the retry is taken.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.asked.size < 3 && System.currentTimeMillis() < deadline) {
            viewModel.loadMore()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        viewModel.threads.removeObserver(shown)
        assertEquals(listOf(1, 2, 2), viewModel.asked)
    }
}
