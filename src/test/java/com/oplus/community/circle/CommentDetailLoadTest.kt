package com.oplus.community.circle

import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.TranslateInfo
import com.dalreren.perftest.UiState2
import com.oplus.community.circle.repository.DefaultCircleRepository
import com.oplus.community.circle.ui.viewmodel.CommentDetailViewModel
import com.oplus.community.common.AppConfig
import com.oplus.community.data.repository.DefaultCommonRepository
import com.oplus.community.data.viewmodel.CommonViewModel
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.reward.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * CircleService, against the API stand-in's seeded comment 41 (on article 31) and its reply 42; and a comment's
 * translation from its long-press menu (CommonViewModel), fetched once, then shown or hidden.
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

    private fun loadedComment(): CommentDTO {
        val vm = viewModel()
        vm.articleId = 31L
        vm.commentId = 41L
        vm.initData()
        awaitValue(vm.loadingLive) { it !is UiState2.Loading }
        return vm.comment!!.apply { commentState = TranslateInfo.create(true) }
    }

    private fun translate(common: CommonViewModel, comment: CommentDTO): UiState2<*> {
        common.requestTranslate(comment)
        return awaitValue(common.commentTranslateDataLiveData) { it.second !is UiState2.Loading }.second
    }

    @Test
    fun aTranslatedCommentShowsItsTranslationUntilTheOriginalIsAskedFor() {
        val comment = loadedComment()
        val common = CommonViewModel(DefaultCommonRepository())
        val result = translate(common, comment)
        assertTrue("$result", result is UiState2.Success<*>)
        val state = comment.commentState!!
        assertTrue(state.isTranslatedShown())
        assertEquals("Lovely colours!", state.translateContent)
        assertFalse(comment.isShowingOriginal())

        common.requestRestoreOrigin(comment)
        awaitValue(common.commentRestoreOriginDataLiveData) { it.second is UiState2.Success<*> }
        assertTrue(state.isOriginalShown())
        assertTrue(comment.isShowingOriginal())
        assertFalse(comment.isTranslateFailed())
    }

    @Test
    fun aFailedTranslationLeavesTheOriginalShown() {
        val comment = loadedComment().copy(id = 4_999_001L).apply { commentState = TranslateInfo.create(true) }
        val common = CommonViewModel(DefaultCommonRepository())
        val result = translate(common, comment)
        assertTrue("$result", result is UiState2.Error)
        assertTrue(comment.isTranslateFailed())
        assertTrue(comment.isShowingOriginal())
        assertFalse(comment.isTranslating())
        assertEquals("Lovely colours!", comment.getDisplayText())
    }
}
