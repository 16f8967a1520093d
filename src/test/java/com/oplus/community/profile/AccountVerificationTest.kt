package com.oplus.community.profile

import android.content.ComponentName
import androidx.activity.ComponentActivity
import android.content.Intent
import androidx.room.MultiInstanceInvalidationService
import com.platform.usercenter.account.sdk.open.AcOpenAccountManager
import org.robolectric.Robolectric
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AppInitializer
import com.platform.usercenter.account.SqlCipherShadows
import com.therouter.TheRouter
import com.oplus.community.account.AccountService
import com.oplus.community.jsbridge.base.BaseBridge
import com.oplus.community.profile.ui.AccountSettingsActivity
import com.oplus.community.start.StartRunner
import com.calnotec.AccountApkUtils
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken
import com.platform.usercenter.sdk.verifysystembasic.ui.VerifySystemBasicMainActivity
import net.ixlalor.forums.HostKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.account.SignInStandIn

/**
 * The deactivation's identity check (settings → account → delete; the page asks the bridge to
 * verify the account): the account SDK's verify screen opens, asks the verification server (the
 * sign-in stand-in) to verify the account's token and opens the identity page it names; the page's
 * result goes back to the deactivation page. The stand-in's identity page passes only for a token
 * that the test named; for any other the user can only cancel on it.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35], shadows = [SqlCipherShadows.ShadowCipherDatabase::class, SqlCipherShadows.ShadowCipherSupportFactory::class])
class AccountVerificationTest {
    private lateinit var standIn: SignInStandIn

    @Before
    @OptIn(androidx.room.ExperimentalRoomApi::class)
    fun setUp() {
        HostKeyStore.install()
        AppInitializer.initImageLoader(Screens.app)
        standIn = SignInStandIn.start(0)
        // the SDK's database binds Room's invalidation service, here the host's own; the SDK's
        // process-wide manager registers its logout receiver again on this test's application
        val room = Intent(Screens.app, MultiInstanceInvalidationService::class.java)
        shadowOf(Screens.app).setComponentNameAndServiceForBindServiceForIntent(room,
            ComponentName(Screens.app, MultiInstanceInvalidationService::class.java),
            Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(room))
        AcOpenAccountManager::class.java.getDeclaredField("receiver").apply { isAccessible = true }.set(AcOpenAccountManager.getInstance(), null)
        // no account app on this device: the host's package manager cannot look up its providers, so the look-up's answer is given
        AccountApkUtils.cachedAccountPkgName = ""
        // the account SDK as the program sets it up, with the app key the stand-in publishes
        TheRouter.get(AccountService::class.java)!!.getAccountManager()!!.initAccount()
    }

    @After
    fun tearDown() {
        Screens.signOut()
        AcOpenStorageHelper.getInstance(Screens.app).cleanAllDB()
        AccountApkUtils.cachedAccountPkgName = null
        standIn.stop()
    }

    @Test
    fun identityCheckIsRefusedUnlessTheTestSetItUp() {
        val answer = verifyFromDeactivation("token-vui16-refused", "vui16-refused", passes = false)
        assertTrue(answer, answer.contains("canceled"))
        assertFalse(answer, answer.contains("vt-"))
    }

    @Test
    fun identityCheckPassesWithATicketOnceSetUp() {
        standIn.passIdentityCheck("token-vui16-passed")
        val answer = verifyFromDeactivation("token-vui16-passed", "vui16-passed", passes = true)
        assertTrue(answer, answer.contains("vt-"))
        assertTrue(answer, answer.contains("vui16-passed"))
    }

    /** Runs the deactivation page's identity check for the user of [token]; answers what the page is told. */
    private fun verifyFromDeactivation(token: String, requestCode: String, passes: Boolean): String {
        Screens.signIn(token)
        // the account as the account SDK has it signed in on this device
        AcOpenStorageHelper.getInstance(Screens.app).saveAccountToken(
            AcOpenAccountToken("ssoid-$token", "", "sdk-$token", "", "", "", "", "device-vui16")
        )
        val presenter = AccountManager2.obtainGlobalPresenter()
        presenter.fetchGlobalSettings()
        for (i in 0 until 50) if (presenter.getGlobalSettings() == null) Screens.settle(100)
        val main = Screens.open(com.therouter.TheRouter.build("profile/settings")) as FragmentActivity
        main.supportFragmentManager.fragments.filterIsInstance<androidx.preference.PreferenceFragmentCompat>().single()
            .findPreference<Preference>("account")!!.performClick()
        val settings = Screens.next() as FragmentActivity
        settings.supportFragmentManager.fragments.filterIsInstance<AccountSettingsActivity.AccountSettingsFragment>().single()
            .findPreference<Preference>("delete")!!.performClick()
        val deactivation = Screens.next() as FragmentActivity
        val page = webView(deactivation.window.decorView)!!
        val bridge = shadowOf(page).getJavascriptInterface("HeytapNativeApi") as BaseBridge

        bridge.invoke("verifyAccount", "{\"requestCode\":\"$requestCode\"}", "1")
        // the verify screen checks the environment, asks the server and opens the identity page
        Screens.waitUntil(10_000) { shadowOf(Screens.app).peekNextStartedActivity() != null || shadowOf(page).lastEvaluatedJavascript != null }
        assertTrue(shadowOf(page).lastEvaluatedJavascript.orEmpty(), shadowOf(Screens.app).peekNextStartedActivity() != null)
        val verify = Screens.next(10_000)
        assertEquals(VerifySystemBasicMainActivity::class.java, verify.javaClass)
        Screens.waitUntil { shadowOf(Screens.app).peekNextStartedActivity() != null }
        val pageIntent = shadowOf(Screens.app).peekNextStartedActivity()!!
        val identity = Screens.next()
        val identityPage = webView(identity.window.decorView)!!
        val url = shadowOf(identityPage).lastLoadedUrl
        assertTrue(url, url.contains("verify-system/verify"))
        // the page's header request is answered by the verify service's header chain, with the device the check started on
        val api = shadowOf(identityPage).getJavascriptInterface("HeytapJsApi")
        api.javaClass.getDeclaredMethod("invoke", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(api, "vip.getHeaderJson", "{}", "headers")
        Screens.waitUntil(5000) { shadowOf(identityPage).lastEvaluatedJavascript?.contains("\"headers\"") == true }
        assertTrue(shadowOf(identityPage).lastEvaluatedJavascript, shadowOf(identityPage).lastEvaluatedJavascript.contains("\"deviceId\":\"device-vui16\""))
        val passed = SignInStandIn.runVerifyPage(shadowOf(identityPage).getJavascriptInterface("HeytapJsApi"), url, "verify_sys.onJsFinish")
        assertEquals(passes, passed)
        // a check that does not pass leaves the user only to cancel on the page
        if (!passed) (identity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        Screens.waitUntil(5000) { identity.isFinishing }
        // the identity page's result comes back to the verify screen, which hands it on and closes
        shadowOf(verify).receiveResult(pageIntent, shadowOf(identity).resultCode, shadowOf(identity).resultIntent)
        Screens.waitUntil(5000) { shadowOf(page).lastEvaluatedJavascript?.contains("nativeCallBack") == true }
        assertTrue(verify.isFinishing)
        return shadowOf(page).lastEvaluatedJavascript.orEmpty()
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
