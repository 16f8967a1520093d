package com.oplus.community.start

import android.content.Intent
import android.os.Looper
import android.app.Application
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.AttachmentPresenter
import com.dalreren.perftest.GlobalStoreFactory
import com.dalreren.perftest.GlobalStoreSourceFactory
import com.dalreren.perftest.ImageServiceFactory
import com.oplus.community.common.entity.GlobalNoticeInfo
import com.oplus.community.data.ocs.repository.DefaultImageRepository
import com.oplus.community.data.repository.DefaultGlobalRepository
import com.oplus.community.data.viewmodel.AppGlobalPresenter
import com.oplus.community.datastore.DataStore
import com.oplus.community.foundation.ApiStandInRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The manifest's LanguageReceiver: a change of the device's language queries the global notices
 * again, so the list that the app-wide presenter holds becomes the server's (empty at the start).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LanguageReceiverTest.PresenterApp::class)
class LanguageReceiverTest {
    /** The application hands out the app-wide presenter made as the application component makes it. */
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

    @get:Rule
    val api = ApiStandInRule()

    @Test
    fun aLanguageChangeQueriesTheGlobalNoticesAgain() {
        val notices = AppEnvironment.getInstance().globalPresenter.globalNoticeList
        notices.add(GlobalNoticeInfo("old language", null, 0))
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        while (notices.isNotEmpty() && System.currentTimeMillis() < deadline) {
            looper.idle()
            Thread.sleep(20)
        }
        assertTrue(notices.isEmpty())
    }
}
