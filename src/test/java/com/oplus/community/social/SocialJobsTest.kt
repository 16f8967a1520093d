package com.oplus.community.social

import com.dalreren.perftest.EncryptUtil
import com.dalreren.perftest.FollowMessageItem
import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.UiState2
import com.oplus.community.common.AppConfig
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.social.entity.ContentType
import com.oplus.community.social.entity.SocialMessage
import com.oplus.community.social.repository.DefaultSocialRepository
import com.oplus.community.social.viewmodel.MessageViewModel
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
 * The messages job through the program's own DefaultSocialRepository (as Hilt builds it, with the
 * chat crypto of SocialApiFactory), against the API stand-in: Ben follows Cleo, and through
 * MessageViewModel (as Hilt builds it) Cleo's message list shows Ben's follow as a follow row;
 * a refresh does not repeat rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class SocialJobsTest {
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

    private fun repository(token: String): DefaultSocialRepository {
        ServiceManager.init(RuntimeEnvironment.getApplication(), AppConfig.getInstance())
        OPRequestUtils.saveTokens(token)
        return DefaultSocialRepository(EncryptUtil.createInstance())
    }

    @Test
    fun aFollowShowsAsAFollowRowAndARefreshRepeatsNoRow() {
        assertEquals(UiState2.Success(true), runBlocking { repository("token-ben").followSb(103) })

        val viewModel = MessageViewModel(repository("token-cleo"))
        viewModel.changeMessageType(ContentType.Normal.type)
        val first = awaitValue(viewModel.getResultLiveData()) { it.first && it.second !is UiState2.Loading }
        assertTrue("${first.second}", first.second is UiState2.Success)
        val rows = viewModel.getMessages()
        val follow = rows.filterIsInstance<FollowMessageItem>()
            .firstOrNull { it.data.getFromUserInfo().nickname == "Ben" }
        assertTrue("no follow row from Ben in $rows", follow != null)

        viewModel.loadMessages(true)
        awaitValue(viewModel.getResultLiveData()) { it !== first && it.first }
        val ids = viewModel.getMessages().map { (it.data as SocialMessage).getId() }
        assertEquals(ids.distinct(), ids)
    }

    @Test
    fun aRefusedCallComesBackAsAnErrorState() = runBlocking {
        // The server refuses a self-follow; the repository reports it, it does not throw.
        val result = repository("token-ben").followSb(102)
        assertTrue("$result", result is UiState2.Error)
    }
}
