package com.oplus.community.profile

import com.oplus.community.account.repository.UserService
import com.oplus.community.common.AppConfig
import com.oplus.community.common.entity.FollowState
import com.oplus.community.common.net.ServiceCreator
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.foundation.EnvironmentTestApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.api.ApiStandIn

/**
 * The profile jobs through the program's own services, against the API stand-in, signed in as Ben
 * (the seed: Ben follows Ava).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class ProfileJobsTest {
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

    private fun <T> service(type: Class<T>, token: String): T {
        OPRequestUtils.saveTokens(token)
        return ServiceCreator.getOrCreate(RuntimeEnvironment.getApplication(), AppConfig.getInstance()).createService(type)
    }

    @Test
    fun loadsTheSignedInUserAndAProfileWithTheRelationToIt() = runBlocking {
        val users = service(UserService::class.java, "token-ben")
        assertEquals("Ben", users.mine().data?.nickname)
        val ava = users.otherUserInfo(101).data!!
        assertEquals("Ava", ava.nickname)
        assertEquals(FollowState.followedState, ava.getFollowState().state)
        val cleo = users.otherUserInfo(103).data!!
        assertEquals(FollowState.unfollowedState, cleo.getFollowState().state)
    }
}
