package com.oplus.community.social

import com.dalreren.perftest.EncryptUtil
import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.UiState2
import com.oplus.community.common.AppConfig
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.social.repository.DefaultSocialRepository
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
 * chat crypto of SocialApiFactory), against the API stand-in: Ben follows Cleo, and Cleo's
 * message list then holds Ben's follow.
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
    fun aFollowReachesTheFollowedUsersMessages() = runBlocking {
        val follow = repository("token-ben").followSb(103)
        assertEquals(UiState2.Success(true), follow)

        val messages = repository("token-cleo").getMessageList(1, 20, 20)
        assertTrue("$messages", messages is UiState2.Success)
        val list = (messages as UiState2.Success).data.list
        assertTrue(list.any { it.getFromUserInfo().nickname == "Ben" })
    }

    @Test
    fun aRefusedCallComesBackAsAnErrorState() = runBlocking {
        // The server refuses a self-follow; the repository reports it, it does not throw.
        val result = repository("token-ben").followSb(102)
        assertTrue("$result", result is UiState2.Error)
    }
}
