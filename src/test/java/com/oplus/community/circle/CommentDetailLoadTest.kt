package com.oplus.community.circle

import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.UiState2
import com.oplus.community.circle.repository.DefaultCircleRepository
import com.oplus.community.circle.ui.viewmodel.CommentDetailViewModel
import com.oplus.community.common.AppConfig
import com.oplus.community.data.repository.DefaultCommonRepository
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.reward.awaitValue
import org.junit.Assert.assertEquals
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
 * The comment detail page (CommentDetailActivity / CommentDetailFragment) opened for a comment by
 * id: its view model loads the comment and its first page of replies through the program's own
 * CircleService, against the API stand-in's seeded comment 41 (on article 31) and its reply 42.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class CommentDetailLoadTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startApi() {
            ApiStandIn.start(0)
        }
    }

    @Before
    fun services() {
        ServiceManager.init(RuntimeEnvironment.getApplication(), AppConfig.getInstance())
    }

    private fun viewModel() = CommentDetailViewModel(DefaultCircleRepository(), DefaultCommonRepository())

    @Test
    fun aCommentOpensWithItsReplies() {
        val vm = viewModel()
        vm.articleId = 31L
        vm.commentId = 41L
        vm.initData()
        val state = awaitValue(vm.loadingLive) { it !is UiState2.Loading }
        assertTrue("$state", state is UiState2.Success<*>)
        assertEquals(41L, vm.comment?.id)
        // The page shows the comment's own rows above its replies.
        assertTrue("no detail rows", vm.displayItems.isNotEmpty())
        assertEquals(listOf(42L), vm.replies.map { it.comment?.id })
    }

    @Test
    fun withoutACommentIdThePageReportsAnError() {
        val vm = viewModel()
        vm.articleId = 31L
        vm.initData()
        val state = awaitValue(vm.loadingLive) { it !is UiState2.Loading }
        assertTrue("$state", state is UiState2.Error)
    }
}
