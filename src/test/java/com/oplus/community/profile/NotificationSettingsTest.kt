package com.oplus.community.profile

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.AttachmentPresenter
import com.dalreren.perftest.GlobalStoreFactory
import com.dalreren.perftest.GlobalStoreSourceFactory
import com.dalreren.perftest.ImageServiceFactory
import com.dalreren.perftest.NotificationSettingsFragment
import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.UiState2
import com.garberex.appcompat.preference.COUISwitchPreference
import com.oplus.community.account.repository.UserService
import com.oplus.community.common.AppConfig
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.data.ocs.repository.DefaultImageRepository
import com.oplus.community.data.repository.DefaultGlobalRepository
import com.oplus.community.data.viewmodel.AppGlobalPresenter
import com.oplus.community.datastore.DataStore
import com.oplus.community.resources.R
import com.oplus.reward.awaitValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.api.ApiStandIn

/**
 * The notification settings screen against the API stand-in, signed in as Ben: its switches show
 * the user's settings and a toggle is saved on the server. The application hands out the
 * app-wide presenter made as the application component makes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = NotificationSettingsTest.PresenterApp::class)
class NotificationSettingsTest {
    class PresenterApp : Application(), AppEnvironment {
        private val presenter by lazy {
            AppGlobalPresenter(
                GlobalStoreFactory.provide(GlobalStoreSourceFactory.provide()),
                DefaultGlobalRepository(),
                DefaultImageRepository(this, ImageServiceFactory.provide())
            )
        }

        override fun onCreate() {
            super.onCreate()
            AppEnvironment.setGlobalEnv(this)
            DataStore.initialize(this)
        }

        override fun getGlobalPresenter(): AttachmentPresenter = presenter
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startApi() {
            ApiStandIn.start(0)
        }
    }

    /** Signs Ben out again: the JVM keeps the signed-in user for the tests that follow. */
    @After
    fun signOut() {
        AppEnvironment.getInstance().logout()
        OPRequestUtils.clear()
    }

    @Test
    fun aToggledPushSwitchIsSavedOnTheServer() {
        val app = RuntimeEnvironment.getApplication()
        OPRequestUtils.saveTokens("token-ben")
        ServiceManager.init(app, AppConfig.getInstance())
        val users = ServiceManager.serviceCreator.createService(UserService::class.java)
        val ben = runBlocking { users.mine().data!! }
        AppEnvironment.getInstance().loginUser = ben

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NotificationSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val presenter = AppEnvironment.getInstance().globalPresenter
        awaitValue(presenter.userSettings) { it is UiState2.Success }

        val comments = fragment.findPreference<COUISwitchPreference>(app.getString(R.string.nova_community_settings_key_comment_push))!!
        assertTrue(comments.isChecked)
        comments.performClick()
        assertFalse(comments.isChecked)
        // The screen keeps the saved value in the presenter's settings once the server has answered.
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        while ((presenter.userSettings.value as UiState2.Success).data.newCommentsPush && System.currentTimeMillis() < deadline) {
            looper.idle()
            Thread.sleep(20)
        }

        val saved = runBlocking { DefaultGlobalRepository().getUserSettings(ben.id) }
        assertEquals(false, (saved as UiState2.Success).data.newCommentsPush)
        assertEquals(true, saved.data.newRepliesPush)
    }
}
