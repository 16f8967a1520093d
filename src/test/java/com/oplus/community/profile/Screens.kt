package com.oplus.community.profile

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.ApiFactory
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.UiState2
import com.oplus.community.account.repository.UserService
import com.oplus.community.appupgrade.entity.VersionInfo
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.common.utils.setLoginUser2
import com.oplus.community.datastore.DataStore
import com.therouter.router.Navigator
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Opens program A's screens on Robolectric as the Android host does, under StartRunner (the
 * manifest's application, the API stand-in): each activity that the program asks for is created
 * from the intent it sent; texts are read as a user sees them.
 */
internal object Screens {
    val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper for [ms] of host time and lets background threads post back. */
    fun settle(ms: Long = 300) {
        var t = 0L
        while (t < ms) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
            t += 50
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Settles until [done] holds or [timeoutMs] of host time pass; answers [done]. */
    fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) settle(100)
        return done()
    }

    /**
     * Signs in as the program does once the account service hands it a token: the agreement is
     * accepted, the token saved and the community's user loaded through the login repository.
     */
    fun signIn(token: String): UserInfo {
        DataStore.setValue("key_agreed_user_agreement_v2", true)
        // as in signInUser: a background sign-out may clear the token just saved, so it is saved
        // again until its user loads
        var user: UserInfo? = null
        for (i in 0 until 30) {
            OPRequestUtils.saveTokens(token)
            user = (runBlocking { ApiFactory.create(app).loginToCommunity() } as? UiState2.Success)?.data
            settle(100)
            if (user != null && OPRequestUtils.getToken() == token) break
        }
        setLoginUser2(user!!)
        return user
    }

    /**
     * Signs in with [token] alone, for the screens that read AppEnvironment's user: the token saved
     * and the user it belongs to (UserService.mine on the program's services) made that user.
     */
    fun signInUser(token: String) {
        val users = ServiceManager.serviceCreator.createService(UserService::class.java)
        // a sign-out still running on a background thread (from the start or the test before, in
        // this JVM) may clear the token just saved: it is saved again until its user loads
        var user: UserInfo? = null
        for (i in 0 until 30) {
            OPRequestUtils.saveTokens(token)
            user = runBlocking { users.mine().data }
            settle(100)
            if (user != null && OPRequestUtils.getToken() == token) break
        }
        AppEnvironment.getInstance().loginUser = user!!
    }

    /**
     * WorkManager as a new process starts it, on this test's application: Robolectric gives each
     * test a new application in one JVM, while WorkManager keeps the first one's (its database, its
     * network callbacks, its factory's application). Work queued here is cancelled in [stopWork].
     */
    fun startWork() {
        val impl = Class.forName("androidx.work.impl.WorkManagerImpl")
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) impl.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(app, Configuration.Builder().build())
    }

    /** The host's network becomes validated, as the system reports it to its callbacks: work waiting for a connection runs. */
    fun validateNetwork() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val validated = ShadowNetworkCapabilities.newInstance()
        shadowOf(validated).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)
    }

    /** Cancels what this test queued, so that no work of it runs in a later test. */
    fun stopWork() {
        WorkManager.getInstance(app).cancelAllWork().result.get()
    }

    /** Signs out as the program does (the user and the token go; the JVM keeps statics between tests). */
    fun signOut() {
        AccountManager2.instance().logout()
        OPRequestUtils.clear()
    }

    /** The API stand-in's operator route for app releases: [operation] (publish, withdraw) with the release's JSON [body]. */
    fun upgradeRoute(operation: String, body: String) {
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
            .url(System.getProperty("community.api.baseUrl") + "operate/api/apk/v2/" + operation)
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    /** Withdraws the release [versionCode] from the stand-in, and the program's record of it, which lives on in this JVM. */
    fun withdrawRelease(versionCode: Long) {
        upgradeRoute("withdraw", """{"versionCode":$versionCode}""")
        DataStore.setValue(VersionInfo.KEY_APP_VERSION_INFO, "")
        VersionInfo.latestVersion = null
    }

    /** Follows [navigator] from [from] to the screen it opens. */
    fun open(navigator: Navigator, from: Context = app): Activity {
        navigator.navigation(from)
        return next()
    }

    /** The activity that the program asked for last, created, started and resumed. */
    @Suppress("UNCHECKED_CAST")
    fun next(timeoutMs: Long = 5000): Activity {
        val end = System.currentTimeMillis() + timeoutMs
        var intent = shadowOf(app).nextStartedActivity
        while (intent == null && System.currentTimeMillis() < end) {
            settle(100)
            intent = shadowOf(app).nextStartedActivity
        }
        checkNotNull(intent) { "no screen was opened" }
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        return activity
    }

    /** Waits until [activity] shows [text] (background loads post back) and returns its texts. */
    fun waitFor(activity: Activity, text: String, timeoutMs: Long = 5000): List<String> {
        val end = System.currentTimeMillis() + timeoutMs
        var texts = texts(activity)
        while (texts.none { it.contains(text) } && System.currentTimeMillis() < end) {
            settle(100)
            texts = texts(activity)
        }
        check(texts.any { it.contains(text) }) { "${activity.javaClass.simpleName} shows no \"$text\" in $texts" }
        return texts
    }

    /** The view of [activity] with the id [name]. */
    fun <T : View> view(activity: Activity, name: String): T =
        checkNotNull(activity.findViewById<T>(activity.resources.getIdentifier(name, "id", activity.packageName))) {
            "${activity.javaClass.simpleName} shows no view $name"
        }

    fun click(activity: Activity, name: String) {
        view<View>(activity, name).performClick()
        settle()
    }

    /** The first view shown under [view] (itself first) that passes [test]. */
    fun find(view: View, test: (View) -> Boolean): View? = when {
        view.visibility != View.VISIBLE -> null
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /** The report panel that [page] opened (its sheet tagged "report"), once it lists [reason]: the reasons come from the stand-in. */
    fun reportPanel(page: Fragment, reason: String): View {
        val panel = (page.childFragmentManager.findFragmentByTag("report") as DialogFragment).requireDialog().window!!.decorView
        val end = System.currentTimeMillis() + 5000
        while (find(panel) { it is TextView && it.text == reason } == null && System.currentTimeMillis() < end) settle(100)
        return panel
    }

    /** Picks [reason] on the report [panel], types [text] and submits the report. */
    fun report(panel: View, reason: String, text: String) {
        val row = find(panel) { it is TextView && it.text == reason } as TextView
        (row.parent as View).performClick()
        settle()
        (find(panel) { it is EditText } as EditText).setText(text)
        find(panel) { it.id == app.resources.getIdentifier("submit", "id", app.packageName) }!!.performClick()
        settle(1000)
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(root: View): List<String> = mutableListOf<String>().also { collect(root, it) }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrEmpty()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
