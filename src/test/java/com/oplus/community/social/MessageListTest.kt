package com.oplus.community.social

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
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
 * The message list of the messages job through the program's MessageViewModel (built as Hilt
 * builds it, on DefaultSocialRepository), against the API stand-in: a follow shows in the followed
 * user's list as a follow row, and a refresh does not repeat rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class MessageListTest {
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

    private fun <T> awaitValue(data: LiveData<T>, accept: (T) -> Boolean): T {
        var last: T? = null
        var found = false
        val observer = Observer<T> { if (!found && accept(it)) { last = it; found = true } }
        data.observeForever(observer)
        val deadline = System.currentTimeMillis() + 10_000
        while (!found && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        data.removeObserver(observer)
        assertTrue("no accepted value of $data", found)
        @Suppress("UNCHECKED_CAST")
        return last as T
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
            .firstOrNull { (it.data as SocialMessage).getFromUserInfo().nickname == "Ben" }
        assertTrue("no follow row from Ben in $rows", follow != null)

        viewModel.loadMessages(true)
        awaitValue(viewModel.getResultLiveData()) { it !== first && it.first }
        val ids = viewModel.getMessages().map { (it.data as SocialMessage).getId() }
        assertEquals(ids.distinct(), ids)
    }
}
