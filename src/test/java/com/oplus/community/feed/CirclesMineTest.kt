package com.oplus.community.feed

import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.UiState2
import com.oplus.community.circle.repository.home.DefaultExploreRepository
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
import org.robolectric.annotation.Config
import stubs.api.ApiStandIn

/**
 * The discover tab's "my circles" page through the program's own view model and repositories (as
 * Hilt builds them), against the API stand-in: Dana joins the circles the explore page recommends,
 * and her page then shows them in the joined-circles row (with the add button last) and lists
 * their threads.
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
            circles.map { it.id }.take(8).toSet(),
            cells.dropLast(1).mapNotNull { it.circle?.id }.toSet(),
        )

        viewModel.refreshMyCircles()
        val threads = awaitValue(viewModel.threads) { it.first && it.second !is UiState2.Loading }
        assertTrue("${threads.second}", threads.second is UiState2.Success)
        val articles = viewModel.itemsFor(false).mapNotNull { it.data as? CircleArticle }
        assertTrue("no threads of the joined circles", articles.isNotEmpty())
        assertTrue(articles.all { article -> circles.any { it.id == article.getCircleId() } })
    }
}
