package com.oplus.community.foundation

import android.app.Application
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.AttachmentPresenter
import com.dalreren.perftest.GlobalSettingInfo
import com.dalreren.perftest.GlobalStoreFactory
import com.dalreren.perftest.GlobalStoreSourceFactory
import com.dalreren.perftest.ImageServiceFactory
import com.dalreren.perftest.JsonUtils2
import com.oplus.community.data.ocs.repository.DefaultImageRepository
import com.oplus.community.data.repository.DefaultGlobalRepository
import com.oplus.community.data.viewmodel.AppGlobalPresenter
import com.oplus.community.datastore.DataStore
import com.oplus.community.jsbridge.utils.WebViewUtils
import com.oplus.reward.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The global settings that the app-wide presenter fetches are saved in the DataStore and served
 * from there on the next start, before the network answers: the white lists and URL templates come
 * back as the server sent them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class GlobalSettingsStoreTest {
    @get:Rule
    val api = ApiStandInRule()

    private fun presenter(app: Application) = AppGlobalPresenter(
        GlobalStoreFactory.provide(GlobalStoreSourceFactory.provide()),
        DefaultGlobalRepository(),
        DefaultImageRepository(app, ImageServiceFactory.provide())
    )

    @Test
    fun fetchedSettingsAreReadBackOnTheNextStart() {
        val app = RuntimeEnvironment.getApplication()
        val first = presenter(app)
        first.fetchGlobalSettings()
        val fetched = awaitValue(first.globalSettingInfo) { it != null }!!
        // The link rules parse and cache their patterns on the fetched copy, as the running program does.
        assertTrue(fetched.getUrlPatternInfo() != null)
        val deadline = System.currentTimeMillis() + 10_000
        while (DataStore.getPreference("global_setting_info", "").isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }

        val stored = presenter(app).getGlobalSettings()!!
        assertEquals(fetched, stored)
        val page = api.baseUrl() + "h5/convention/index.html"
        // the web pages match a link's host against the allowed lists
        assertTrue(WebViewUtils.isWhiteUrlForNormal(page, stored))
        assertTrue(WebViewUtils.isWhiteUrlForSpecial(page, stored))
        stored.getUrlPatternInfo()
        assertEquals("/thread/{id}", stored.getUrlTemplates()["thread"])
    }

    @Test
    fun aUrlPatternThatIsNoRegexFallsBackToTheDefaultOne() {
        // the link rules as a server might send them, with an unclosed group in the pattern
        val settings = JsonUtils2.fromJson("""{"urlPattern":"{\"pattern\":\"^/(?<business>[a-z]+\"}"}""", GlobalSettingInfo::class.java)
        assertEquals(GlobalSettingInfo.getDefaultUrlPattern().second, settings.getUrlPatternInfo()!!.second)
    }
}
