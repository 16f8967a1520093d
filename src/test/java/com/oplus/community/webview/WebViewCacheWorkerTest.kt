package com.oplus.community.webview

import android.content.pm.PackageInfo
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dalreren.perftest.WebCacheManager
import com.oplus.community.datastore.DataStore
import com.oplus.community.profile.Screens
import com.oplus.community.start.StartRunner
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView

/**
 * The web pages' offline cache: once the agreement is accepted on the site selection, the program
 * starts the cache (WebViewCacheInitializer), which queues UpdateCacheWorker for a connected
 * network. When the network comes up (the main screen has fetched the global settings by then),
 * the worker reads the spec that the settings name (appResources), downloads the package it lists
 * and unpacks it, and the web views' interceptor then answers the page from it.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class WebViewCacheWorkerTest {

    private var site = ""

    @Before
    fun setUp() {
        site = DataStore.getPreference("key_site_selection", "")
        Screens.startWork()
        // the device has a WebView (the program starts the cache only then)
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
    }

    @After
    fun tearDown() {
        Screens.stopWork()
        ShadowWebView.setCurrentWebViewPackage(null)
        DataStore.setValue("key_agreed_user_agreement_v2", false)
        DataStore.setValue("key_site_selection", site)
    }

    @Test
    fun acceptingTheAgreementFillsTheWebCacheFromTheServersSpec() {
        val sites = Screens.open(TheRouter.build("site/selection"))
        Screens.click(sites, "site_global")
        Screens.click(sites, "confirm_button")
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(sites.resources.getIdentifier("confirm_button", "id", sites.packageName))!!.performClick()
        // on to the splash and the main screen, which fetches the global settings (the spec's link among them)
        Screens.next()
        Screens.next()
        Screens.settle(1500)

        val app = Screens.app
        fun state() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("web_view_cache_update").get().lastOrNull()?.state
        assertEquals(WorkInfo.State.ENQUEUED, state())
        Screens.validateNetwork()
        val end = System.currentTimeMillis() + 15_000
        while (state()?.isFinished != true && System.currentTimeMillis() < end) Screens.settle(100)
        assertEquals(WorkInfo.State.SUCCEEDED, state())

        val page = WebCacheManager.instance.interceptRequest(System.getProperty("community.api.baseUrl") + "h5/convention/index.html")
        val html = page!!.data.readBytes().toString(Charsets.UTF_8)
        assertTrue(html, html.contains("Community convention"))
    }
}
