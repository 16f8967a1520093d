package com.oplus.community.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.WebBrowserRouter
import com.oplus.community.jsbridge.fragment.AgreementFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.oplus.community.wallpaper.ui.entity.WallpaperEvent
import com.oplus.community.wallpaper.wallpaper.util.wallpaperDirectory
import com.oplus.community.wallpaper.ui.fragment.WallpaperHomeFragment
import com.oplus.community.wallpaper.ui.fragment.WallpaperHomeViewModel
import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.entity.ResultMedia
import java.io.File
import com.oplus.community.profile.Screens
import com.oplus.reward.repository.CheckInService
import com.oplus.reward.ui.checkin.CheckInPermissionsActivity
import com.oplus.reward.ui.history.PointsHistoryActivity
import com.platform.usercenter.account.SqlCipherShadows
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.therouter.TheRouter
import com.therouter.router.Navigator
import kotlinx.coroutines.runBlocking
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
 * program A as it opens them: through their routes (the points mall as its link handler opens it),
 * or from the screen that opens them (the check-in reminder's permission page from the home's
 * check-in dialog), against the API stand-in.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class RewardScreensTest {
    @After
    fun signOut() = Screens.signOut()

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
        // WorkManager on this test's application, so that the cleanup works in this test's cache
        Screens.startWork()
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
        @Suppress("UNCHECKED_CAST")
        val resultScreen = org.robolectric.Robolectric.buildActivity(Class.forName(result!!.component!!.className) as Class<Activity>, result).setup()
        ProgramHost.settle(300)
        val shown = resultScreen.get()
        assertEquals("com.oplus.community.wallpaper.WallpaperResultActivity", shown.javaClass.name)
        assertFalse(shown.isFinishing)
        // once the result screen is closed, its cleanup worker (which empties the wallpapers' temporary directory) runs
        resultScreen.pause().stop().destroy()
        val cleanup = androidx.work.WorkManager.getInstance(shown)
        var runs = emptyList<androidx.work.WorkInfo>()
        for (i in 0 until 50) {
            runs = cleanup.getWorkInfosByTag(com.oplus.community.wallpaper.workers.CleanupWorker::class.java.name).get()
            if (runs.any { it.state == androidx.work.WorkInfo.State.SUCCEEDED }) break
            ProgramHost.settle(100)
        }
        assertTrue("$runs", runs.any { it.state == androidx.work.WorkInfo.State.SUCCEEDED })
        // and the made wallpaper's temporary file is gone with it
        assertEquals(emptyList<File>(), shown.wallpaperDirectory().listFiles()!!.toList())
        Screens.stopWork()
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
    fun theMedalCenterOpensThroughItsRouteOnceSignedInAndASeriesShowsItsLevels() {
        Screens.signInUser("token-ben")
        val medals = open("reward/medalList") { withLong("key_user_id", 101L) }
        assertEquals("com.oplus.reward.ui.medal.MedalListActivity", medals.javaClass.name)
        assertFalse(medals.isFinishing)
        // the groups are titled by their type; the stand-in's medal series, whose sheet lists its levels
        val texts = waitForText("Check-in medals")
        assertTrue("$texts", texts.contains("Activity medals"))
        assertTrue(nodes().first { it.texts().contains("Check-in medals") }.boundsInRoot.width > 0)
        clickText("Check-in")
        waitForText("Check-in I")
    }

    @Test
    @Config(shadows = [SqlCipherShadows.ShadowCipherDatabase::class, SqlCipherShadows.ShadowCipherSupportFactory::class])
    fun theCheckInReminderPermissionPageSwitchesTheReminderOnOnceNotificationsAreAllowed() {
        // a new user, signed in from the Me tab's form
        val main = ProgramStartTest.meTabOfAFreshInstall()
        val me = ProgramStartTest.signInOnAccountPage(main, ProgramStartTest.accountPage(main), "reminded", "GB").id
        // the home's check-in dialog, whose reminder button opens the page while notifications are not allowed
        ProgramHost.click(main, "home")
        val button = main.findViewById<android.view.View>(main.resources.getIdentifier("fl_check_in", "id", main.packageName))
        assertTrue("the home shows no check-in button", Screens.waitUntil { button.isShown })
        button.performClick()
        var reminder: android.view.View? = null
        for (i in 0 until 50) {
            reminder = ProgramHost.dialog()?.findViewById(main.resources.getIdentifier("check_in_reminder", "id", main.packageName))
            if (reminder?.isShown == true) break
            ProgramHost.settle(100)
        }
        assertTrue("the check-in dialog shows no reminder button", reminder?.isShown == true)
        reminder!!.performClick()
        val page = ProgramHost.start(ProgramHost.nextStarted(main, 3000))
        assertEquals(CheckInPermissionsActivity::class.java.name, page.javaClass.name)
        assertTrue(page.window.decorView.isShown)
        // the system's prompt for notifications, answered Allow
        val asked = shadowOf(page).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(ProgramHost.application()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        for (i in 0 until 50) {
            if (page.isFinishing) break
            ProgramHost.settle(100)
        }
        assertTrue(page.isFinishing)
        val settings = runBlocking { com.oplus.community.data.repository.DefaultGlobalRepository().getUserSettings(me) }
        assertTrue((settings as UiState2.Success).data.signReminderSwitch)
        Screens.signOut()
        AcOpenStorageHelper.getInstance(ProgramHost.application()).cleanAllDB()
    }

    /** A new user (a token seen for the first time signs one up) who has checked in today. */
    private fun signInAndCheckIn(token: String): Long {
        Screens.signInUser(token)
        runBlocking { ServiceManager.serviceCreator.createService(CheckInService::class.java).checkIn() }
        return AppEnvironment.getInstance().loginUser!!.id
    }

    /** The Compose semantics nodes of every window (the screens here are Compose), unmerged. */
    @Suppress("UNCHECKED_CAST")
    private fun nodes(root: android.view.View? = null): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val roots = root?.let { listOf(it) }
            ?: global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<android.view.View>
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
        fun find(v: android.view.View) {
            // the host draws no frames, and a Compose view measures what changed only when drawn: measure as a frame would
            if (v is RootForTest) v.measureAndLayoutForTest().also { walk(v.semanticsOwner.unmergedRootSemanticsNode) }
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        roots.toList().forEach { find(it) }
        return out
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Waits until a Compose screen (in [root]'s window, else any) shows [text], and returns all the texts shown. */
    private fun waitForText(text: String, root: android.view.View? = null): List<String> {
        var texts = emptyList<String>()
        for (i in 0 until 100) {
            texts = nodes(root).flatMap { it.texts() }
            if (texts.any { it.contains(text) }) return texts
            ProgramHost.settle(100)
        }
        throw AssertionError("no \"$text\" in $texts")
    }

    /** Clicks the nearest clickable node around the text [text]. */
    private fun clickText(text: String) {
        var node: SemanticsNode? = nodes().first { n -> n.texts().any { it == text } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        ProgramHost.settle(300)
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp") // a screen tall enough that the mall composes its task groups
    fun thePointsMallShowsTheTasksAndItsHistoryTheDaysCheckIn() {
        signInAndCheckIn("token-historian")
        val mall = open("reward/pointsMall")
        assertEquals("com.oplus.reward.ui.PointsMallActivity", mall.javaClass.name)
        waitForText("Publish a post")
        waitForText("+10 points")
        // as the History of the mall's app-bar menu starts it
        val history = ProgramHost.start(Intent(mall, PointsHistoryActivity::class.java))
        waitForText("Daily check-in", history.window.decorView)
    }

    @Test
    fun aSeriesOfTheMedalSubListOpensItsDetailsWhereALevelEarnedIsReceivedAndWorn() {
        val me = signInAndCheckIn("token-medallist")
        // as the medal center's "more" of a group opens it
        val subList = open("reward/medalSubList") {
            withLong("key_medal_user_id", me)
            withInt("key_medal_type", 1)
            withString("key_medal_sub_list_title", "Series")
        }
        waitForText("Check-in")
        clickText("Check-in")
        // a series of three levels opens its sheet, whose first level opens the details page
        waitForText("Check-in I")
        clickText("Check-in I")
        val details = ProgramHost.nextStarted(subList, 3000)
        assertEquals("com.oplus.reward.ui.medal.MedalDetailsActivity", ProgramHost.start(details).javaClass.name)
        waitForText("Check in on 1 day")
        val app = ProgramHost.application()
        clickText(app.getString(com.oplus.community.resources.R.string.medal_acquired_text))
        waitForText(app.getString(com.oplus.community.resources.R.string.medal_equip_text))
        // worn, the level reads so, and the page still lists the series' levels
        clickText(app.getString(com.oplus.community.resources.R.string.medal_equip_text))
        val worn = waitForText(app.getString(com.oplus.community.resources.R.string.medal_equipped_text))
        assertTrue("$worn", worn.containsAll(listOf("No. 1", "No. 2", "No. 3")))
    }

    @Test
    fun aPageOpensAnAppScreenThroughTheJsBridge() {
        val presenter = AccountManager2.obtainGlobalPresenter()
        presenter.fetchGlobalSettings()
        for (i in 0 until 50) {
            if (presenter.getGlobalSettings() != null) break
            ProgramHost.settle(100)
        }
        val url = System.getProperty("community.api.baseUrl") + "h5/convention"
        val web = open("web_browser/activity") { withString("url", url) }
        var view: WebView? = null
        for (i in 0 until 30) {
            view = findWebView(web.window.decorView)
            if (view != null && shadowOf(view).lastLoadedUrl != null) break
            ProgramHost.settle(100)
        }
        // what the page's script calls on the bridge the web page registered
        val bridge = shadowOf(view).getJavascriptInterface("HeytapNativeApi") as com.oplus.community.jsbridge.base.BaseBridge
        bridge.invoke("app.openPath", """{"path":"profile/officialGroup"}""", "41")
        val next = ProgramHost.nextStarted(web, 3000)
        assertEquals("com.oplus.community.profile.ui.OfficialGroupActivity", next?.component?.className)
        // and the page hears back that it opened
        ProgramHost.settle(300)
        assertTrue(shadowOf(view).lastEvaluatedJavascript, shadowOf(view).lastEvaluatedJavascript.contains("41"))
    }

    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
