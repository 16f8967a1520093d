package com.oplus.community.start

import android.content.Intent
import android.os.Looper
import com.dalreren.perftest.AppEnvironment
import com.oplus.community.common.entity.GlobalNoticeInfo
import com.oplus.community.foundation.ApiStandInRule
import com.oplus.community.profile.NotificationSettingsTest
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
@Config(sdk = [35], application = NotificationSettingsTest.PresenterApp::class)
class LanguageReceiverTest {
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
