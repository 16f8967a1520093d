package com.oplus.community.start

import android.content.Intent
import android.os.Looper
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ServiceManager
import com.oplus.community.common.AppConfig
import com.oplus.community.common.entity.GlobalNoticeInfo
import com.oplus.community.profile.NotificationSettingsTest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.api.ApiStandIn

/**
 * The manifest's LanguageReceiver: a change of the device's language queries the global notices
 * again, so the list that the app-wide presenter holds becomes the server's (empty at the start).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = NotificationSettingsTest.PresenterApp::class)
class LanguageReceiverTest {
    private lateinit var api: ApiStandIn

    @Before
    fun start() {
        api = ApiStandIn.start(0)
        ServiceManager.init(RuntimeEnvironment.getApplication(), AppConfig.getInstance())
    }

    @After
    fun stop() = api.stop()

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
