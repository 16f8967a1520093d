package com.oplus.community.search

import androidx.paging.PagingSource
import com.dalreren.perftest.SearchResultModel
import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.ThreadCreateBody
import com.dalreren.perftest.getRangeOption
import com.dalreren.perftest.getSortOption
import com.dalreren.perftest.lazyDateFormatter
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.search.repository.ArticleSearchRepository
import com.oplus.community.search.repository.ArticlesPagingSource
import com.oplus.community.common.AppConfig
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.publisher.repository.PublisherService
import com.oplus.community.search.repository.CircleSearchRepository
import com.oplus.community.search.repository.CirclesPagingSource
import com.oplus.community.search.repository.UserSearchRepository
import com.oplus.community.search.repository.UsersPagingSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.api.ApiStandIn

/**
 * The search job's result pages through the program's own repositories and paging sources (as the
 * search screen's tabs page them), against the API stand-in: circles, users and a circle's articles
 * with the saved sort and time filters; a post on the author's profile, listed under the profile
 * circle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class SearchJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startApi() {
            ApiStandIn.start(0)
        }
    }

    @Before
    fun signIn() {
        ServiceManager.init(RuntimeEnvironment.getApplication(), AppConfig.getInstance())
        OPRequestUtils.saveTokens("token-ava")
    }

    @After
    fun signOut() {
        OPRequestUtils.clear()
    }

    private fun firstPage() = PagingSource.LoadParams.Refresh<Int>(null, 20, false)

    @Test
    fun aKeywordFindsItsCirclesAndUsers() = runBlocking {
        val circles = CirclesPagingSource("gam", CircleSearchRepository()).load(firstPage())
        assertTrue("$circles", circles is PagingSource.LoadResult.Page)
        val circleRows = (circles as PagingSource.LoadResult.Page<Int, SearchResultModel<CircleInfoDTO>>).data
        assertEquals(listOf("Gaming"), circleRows.map { it.data.name })
        assertNull(circles.nextKey)

        val users = UsersPagingSource("cle", UserSearchRepository()).load(firstPage())
        assertTrue("$users", users is PagingSource.LoadResult.Page)
        val userRows = (users as PagingSource.LoadResult.Page<Int, SearchResultModel<UserInfo>>).data
        assertEquals(listOf("Cleo"), userRows.map { it.data.nickname })
    }

    @Test
    fun anArticleSearchInACircleKeepsItsFilters() = runBlocking {
        val repository = ArticleSearchRepository()
        val context = RuntimeEnvironment.getApplication()
        val latest = context.getSortOption("4")!!
        val pastWeek = context.getRangeOption("604800000")!!
        repository.saveSearchFilterParams(latest, pastWeek)
        assertEquals(latest to pastWeek, repository.getSearchFilterParams(context))

        val articles = ArticlesPagingSource("keyboard", latest.value, null, 12L, lazyDateFormatter().value, repository)
            .load(firstPage())
        assertTrue("$articles", articles is PagingSource.LoadResult.Page)
        val rows = (articles as PagingSource.LoadResult.Page<Int, SearchResultModel<Any>>).data
        assertEquals(listOf(32L), rows.map { (it.data as CircleArticle).id })
    }

    @Test
    fun aProfilePostIsFoundUnderTheProfileCircle() = runBlocking {
        // a moment posted to the author's profile (circle id 0) has no circle of its own
        ServiceManager.serviceCreator.createService(PublisherService::class.java)
            .publishMoment(ThreadCreateBody(type = 2, subject = "Quillfeather notes", content = "<p>On my profile.</p>", circleId = 0L))

        val articles = ArticlesPagingSource("Quillfeather", null, null, null, lazyDateFormatter().value, ArticleSearchRepository())
            .load(firstPage())
        assertTrue("$articles", articles is PagingSource.LoadResult.Page)
        val found = (articles as PagingSource.LoadResult.Page<Int, SearchResultModel<Any>>).data
            .map { it.data }.filterIsInstance<CircleArticle>().single { it.title == "Quillfeather notes" }
        val profile = RuntimeEnvironment.getApplication().getString(com.oplus.community.resources.R.string.circle_profile_title_text)
        assertEquals(profile, found.getCircle()?.name)
    }
}
