package com.oplus.community.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.WebBrowserRouter
import com.oplus.community.jsbridge.fragment.AgreementFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.oplus.community.wallpaper.ui.entity.WallpaperEvent
import com.oplus.community.wallpaper.ui.fragment.WallpaperHomeFragment
import com.oplus.community.wallpaper.ui.fragment.WallpaperHomeViewModel
import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.entity.ResultMedia
import java.io.File
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.profile.Screens
import com.oplus.reward.ui.checkin.CheckInPermissionsActivity
import com.therouter.TheRouter
import com.therouter.router.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The screens of the rewards and wallpapers and the in-app web pages, opened in the running
 * program A as it opens them: through their routes (or, for the check-in reminder's permission
 * page, the check-in dialog's intent), against the API stand-in.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class RewardScreensTest {
    @After
    fun signOut() {
        OPRequestUtils.clear()
    }

    /** The activity that the route asked the system to start, created and resumed. */
    private fun open(path: String, extras: Navigator.() -> Unit = {}): Activity {
        val app = ProgramHost.application()
        TheRouter.build(path).apply(extras).navigation(app)
        var next: Intent? = null
        for (i in 0 until 50) {
            next = shadowOf(app).nextStartedActivity ?: run { ProgramHost.settle(100); null }
            if (next != null) break
        }
        assertNotNull("route $path opened no screen", next)
        return ProgramHost.start(next)
    }

    @Test
    fun theWallpaperHomeOpensThroughItsRouteOnceSignedIn() {
        Screens.signInUser("token-ben")
        val home = open("wallpaper/home") as FragmentActivity
        assertEquals("com.oplus.community.wallpaper.WallpaperHomeActivity", home.javaClass.name)
        // the samples come from the stand-in; a picture picked there goes to the editor, as the home sends it
        val fragment = home.supportFragmentManager.fragments.first { it is WallpaperHomeFragment }
        val samples = ViewModelProvider(fragment.viewModelStore, fragment.defaultViewModelProviderFactory)[WallpaperHomeViewModel::class.java]
        var event: WallpaperEvent? = null
        for (i in 0 until 50) {
            event = (samples.events.value as? UiState2.Success)?.data
            if (event != null) break
            ProgramHost.settle(100)
        }
        assertNotNull("the wallpaper home loaded no samples", event)
        val photo = File(home.cacheDir, "photo.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val design = open("wallpaper/design") {
            withParcelable("key_photo_item", ResultMedia(Uri.fromFile(photo), Microfiche.MediaType.IMAGE))
            withParcelable("key_wallpaper_info", event)
            withParcelable("key_selected_watermark", event!!.watermarks?.firstOrNull())
        }
        assertEquals("com.oplus.community.wallpaper.WallpaperDesignActivity", design.javaClass.name)
        assertFalse(design.isFinishing)
        // Generate makes the wallpaper from the photo and the watermark and shows the result
        ProgramHost.click(design, "makingButton")
        var result: Intent? = null
        for (i in 0 until 100) {
            result = shadowOf(design).nextStartedActivity ?: run { ProgramHost.settle(100); null }
            if (result != null) break
        }
        assertNotNull("generating opened no result", result)
        val shown = ProgramHost.start(result)
        assertEquals("com.oplus.community.wallpaper.WallpaperResultActivity", shown.javaClass.name)
        assertFalse(shown.isFinishing)
    }

    @Test
    fun theWebPageOpensThroughItsRouteAndLoadsTheLink() {
        // as the main screen does, the global settings (with the links' allowed hosts) are fetched
        val presenter = AccountManager2.obtainGlobalPresenter()
        presenter.fetchGlobalSettings()
        for (i in 0 until 50) {
            if (presenter.getGlobalSettings() != null) break
            ProgramHost.settle(100)
        }
        val url = System.getProperty("community.api.baseUrl") + "h5/convention"
        val web = open("web_browser/activity") { withString("url", url) }
        assertEquals("com.oplus.community.jsbridge.WebBrowser", web.javaClass.name)
        var view: WebView? = null
        for (i in 0 until 30) {
            view = findWebView(web.window.decorView)
            if (view != null && shadowOf(view).lastLoadedUrl != null) break
            ProgramHost.settle(100)
        }
        assertNotNull("the web page shows no web view", view)
        assertEquals(url, shadowOf(view).lastLoadedUrl)

        // a terms page, opened as WebBrowserRouter opens it, shows on the agreement fragment
        WebBrowserRouter.openWebBrowser(ProgramHost.application(), url, "terms")
        val terms = ProgramHost.start(shadowOf(ProgramHost.application()).nextStartedActivity) as FragmentActivity
        assertTrue(terms.supportFragmentManager.fragments.any { it is AgreementFragment })
    }

    @Test
    fun theMedalCenterAndThePointsMallOpenThroughTheirRoutesOnceSignedIn() {
        Screens.signInUser("token-ben")
        val medals = open("reward/medalList") { withLong("key_user_id", 101L) }
        assertEquals("com.oplus.reward.ui.medal.MedalListActivity", medals.javaClass.name)
        assertFalse(medals.isFinishing)
        val mall = open("reward/pointsMall")
        assertEquals("com.oplus.reward.ui.PointsMallActivity", mall.javaClass.name)
        assertFalse(mall.isFinishing)
    }

    @Test
    fun theCheckInReminderPermissionPageOpens() {
        val page = ProgramHost.start(Intent(ProgramHost.application(), CheckInPermissionsActivity::class.java))
        assertTrue(page.window.decorView.isShown)
    }

    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
