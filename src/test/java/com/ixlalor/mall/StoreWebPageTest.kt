package com.ixlalor.mall

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.CalendarContract
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.heytap.store.base.core.activitylifecycle.ActivityHelper
import com.dalreren.perftest.ModuleCache
import com.ixlalor.mall.sdk.activity.StoreActivity
import com.ixlalor.mall.sdk.view.GeneralLeftRightConfirmDialog
import com.ixlalor.mall.webview.CommonWebActivity
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.singleproduct.SingleProductView
import com.oplus.community.foundation.EnvironmentTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The store's web pages: a tap on a product card of the store home opens the product's page
 * (its module's link, from the store's API, the stand-in) in the store's web screen, which loads it;
 * the page's calendar reminders go into the phone's calendar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class StoreWebPageTest {
    @get:Rule
    val api = StoreStandIn()

    @Before
    fun start() {
        // The store keeps each category's last modules and shows them first: those an earlier test
        // of this JVM stored link to its own stand-in, whose port is another.
        ModuleCache.save("1001", emptyList())
    }

    @Test
    fun aProductCardOpensTheProductsPageInTheStoresWebScreen() {
        val home = Robolectric.buildActivity(StoreActivity::class.java).setup().get()
        awaitMain { home.window.decorView.all(SingleProductView::class.java).isNotEmpty() }
        home.window.decorView.all(SingleProductView::class.java).first()
            .findViewById<View>(R.id.product_img).performClick()

        val page = shadowOf(home).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, page.component?.className)
        val web = Robolectric.buildActivity(CommonWebActivity::class.java, page).setup().get()
        awaitMain { web.window.decorView.all(WebView::class.java).isNotEmpty() }
        assertEquals(api.baseUrl() + "store/h5/product/SP-1001",
            shadowOf(web.window.decorView.all(WebView::class.java).single()).lastLoadedUrl)
    }

    /** The product's page in the store's web screen, and its bridge (OnePlusClientBaseJS). */
    private fun productPageBridge(): Any {
        val page = Robolectric.buildActivity(CommonWebActivity::class.java, CommonWebActivity.intentFor(
            RuntimeEnvironment.getApplication(), api.baseUrl() + "store/h5/product/SP-1001")).setup().get()
        awaitMain(STEP) { page.window.decorView.all(WebView::class.java).isNotEmpty() }
        return shadowOf(page.window.decorView.all(WebView::class.java).single()).getJavascriptInterface("OnePlusClientBaseJS")
    }

    /**
     * The page's calendar reminders (its bridge's addCalendarEvent): the first asks through the
     * store's explanation (Allow) and the system's prompt. Refused there, the toast says so and
     * nothing is written; allowed, the reminder is written, and the next goes in without asking.
     */
    @Test
    fun aPagesRemindersGoIntoThePhonesCalendarOnceTheCalendarIsAllowed() {
        val app = RuntimeEnvironment.getApplication()
        val bridge = productPageBridge()
        val remind = { title: String, at: Long -> bridge.javaClass.getMethod("addCalendarEvent", String::class.java,
            String::class.java, Long::class.java, Int::class.java).invoke(bridge, title, "Sale opens", at, 15) }
        // the store's explanation, its Allow, then the system's prompt answered as the system does
        val ask = { title: String, allowed: Boolean ->
            val shown = ShadowDialog.getShownDialogs().size
            remind(title, 1_767_261_600_000L)
            awaitMain(STEP) { ShadowDialog.getShownDialogs().size > shown }
            val allow = (ShadowDialog.getLatestDialog() as GeneralLeftRightConfirmDialog)
                .findViewById<TextView>(com.ixlalor.store.sdk.R.id.rightButton)
            awaitMain(STEP) { allow.width > 0 }
            val front = ActivityHelper.currentActivity()!!
            val earlier = shadowOf(front).lastRequestedPermission
            allow.performClick()
            awaitMain(STEP) { shadowOf(front).lastRequestedPermission !== earlier }
            val asked = shadowOf(front).lastRequestedPermission
            val names = asked.requestedPermissions
            if (allowed) shadowOf(app).grantPermissions(*names)
            else names.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
            val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) {
                    if (allowed) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
            Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java)
                .apply { isAccessible = true }.invoke(front, asked.requestCode, answer)
            awaitMain(STEP) { ShadowToast.getTextOfLatestToast() != null }
            // the explanation does not come back
            assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        }

        ask("Nord sale", false)
        assertEquals("Allow calendar access to add a reminder", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        ask("Buds restock", true)
        assertEquals("We will notify you", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        remind("Watch launch", 1_767_348_000_000L)
        awaitMain(STEP) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("We will notify you", ShadowToast.getTextOfLatestToast())

        val events = app.contentResolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, "_id")!!.use {
            generateSequence { if (it.moveToNext()) it.getLong(it.getColumnIndexOrThrow("_id")) to it.getString(it.getColumnIndexOrThrow("title")) else null }.toList()
        }
        assertEquals(listOf("Buds restock", "Watch launch"), events.map { it.second })
        val reminders = app.contentResolver.query(CalendarContract.Reminders.CONTENT_URI, null, null, null, "_id")!!.use {
            generateSequence { if (it.moveToNext()) it.getLong(it.getColumnIndexOrThrow("event_id")) to it.getInt(it.getColumnIndexOrThrow("minutes")) else null }.toList()
        }
        assertEquals(events.map { it.first to 15 }, reminders)
    }

    /** The phone's calendar, allowed to the app. */
    private fun allowedCalendar() = RuntimeEnvironment.getApplication().let {
        shadowOf(it).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        it.contentResolver
    }

    /** The page's reminder (its bridge's addCalendarEvent), once it is in. */
    private fun remindFromAStorePage(title: String, at: Long) {
        val bridge = productPageBridge()
        ShadowToast.reset()
        bridge.javaClass.getMethod("addCalendarEvent", String::class.java, String::class.java, Long::class.java,
            Int::class.java).invoke(bridge, title, "Sale opens", at, 15)
        awaitMain(STEP) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("We will notify you", ShadowToast.getTextOfLatestToast())
    }

    /** The phone already holds a calendar of another account: the reminder goes into the store's own. */
    @Test
    fun aReminderGoesIntoTheStoresOwnCalendarNotAnotherAccounts() {
        val resolver = allowedCalendar()
        val work = ContentUris.parseId(resolver.insert(CalendarContract.Calendars.CONTENT_URI, ContentValues().apply {
            put("name", "work")
            put("account_name", "someone@example.com")
            put("account_type", "com.example.exchange")
        })!!)

        remindFromAStorePage("Nord sale", 1_767_261_600_000L)

        val calendarOf = resolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, "_id")!!.use {
            generateSequence { if (it.moveToNext()) it.getLong(it.getColumnIndexOrThrow("calendar_id")) else null }.toList()
        }.single()
        assertNotEquals(work, calendarOf)
        assertEquals(2, resolver.query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null)!!.use { it.count })
    }

    /** An event with no title on the phone: a reminder set again under its title replaces the first. */
    @Test
    fun aReminderSetAgainReplacesTheFirstBesideAnUntitledEvent() {
        val resolver = allowedCalendar()
        resolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put("calendar_id", 1)
            put("dtstart", 1_767_000_000_000L)
        })

        remindFromAStorePage("Nord sale", 1_767_261_600_000L)
        remindFromAStorePage("Nord sale", 1_767_348_000_000L)

        val sales = resolver.query(CalendarContract.Events.CONTENT_URI, null, "title = ?", arrayOf("Nord sale"), null)!!.use {
            generateSequence { if (it.moveToNext()) it.getLong(it.getColumnIndexOrThrow("dtstart")) else null }.toList()
        }
        assertEquals(listOf(1_767_348_000_000L), sales)
    }

    /** The page's share (its bridge's popShare) with data that is no JSON says so in a toast. */
    @Test
    fun aPagesShareWithDataThatIsNoJsonSaysSo() {
        val bridge = productPageBridge()
        bridge.javaClass.getMethod("popShare", String::class.java).invoke(bridge, "not json")
        awaitMain(STEP) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Failed to parse JSON data", ShadowToast.getTextOfLatestToast())
    }
}
