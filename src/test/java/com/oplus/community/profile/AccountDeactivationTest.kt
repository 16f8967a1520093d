package com.oplus.community.profile

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.dalreren.perftest.AccountDeactivationServiceProxy
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.ApiFactory
import com.dalreren.perftest.AppInitializer
import com.dalreren.perftest.UiState2
import com.oplus.community.account.repository.AccountDeactivationService
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.jsbridge.base.BaseBridge
import com.oplus.community.profile.ui.AccountSettingsActivity
import com.oplus.community.start.StartRunner
import kotlinx.coroutines.runBlocking
import net.ixlalor.forums.HostKeyStore
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Deactivating the account from settings → account: the delete row opens the deactivation page,
 * whose script asks the bridge for the identity check; the program fetches the check's credentials
 * under a fresh key wrapped with the server's public key (the stored setting
 * community.api.publicKey), and the stand-in answers them sealed under that key. The page then
 * deactivates the account (through the program's own deactivation service) and tells the bridge,
 * which signs the program out; the deactivated account can no longer sign in.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class AccountDeactivationTest {

    @Before
    fun setUp() {
        // the phone's key store, which the encrypted store keeps the server's key under; the
        // program's start step that stores the key runs again once the host has it
        HostKeyStore.install()
        AppInitializer.initImageLoader(Screens.app)
    }

    @After
    fun signOut() = Screens.signOut()

    @Test
    fun deactivatingReachesTheStandInAndSignsOut() {
        Screens.signIn("token-deact12")
        // as the main screen does, the global settings (the hosts whose pages get the bridge) are fetched
        val presenter = AccountManager2.obtainGlobalPresenter()
        presenter.fetchGlobalSettings()
        for (i in 0 until 50) if (presenter.getGlobalSettings() == null) Screens.settle(100)
        // settings → account
        val main = Screens.open(com.therouter.TheRouter.build("profile/settings")) as FragmentActivity
        main.supportFragmentManager.fragments.filterIsInstance<androidx.preference.PreferenceFragmentCompat>().single()
            .findPreference<Preference>("account")!!.performClick()
        val settings = Screens.next() as FragmentActivity
        val rows = settings.supportFragmentManager.fragments.filterIsInstance<AccountSettingsActivity.AccountSettingsFragment>().single()
        rows.findPreference<Preference>("delete")!!.performClick()
        val screen = Screens.next() as FragmentActivity
        val page = webView(screen.window.decorView)!!
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.endsWith("account/delete"))
        val bridge = shadowOf(page).getJavascriptInterface("HeytapNativeApi") as BaseBridge
        assertFalse(screen.onBackPressedDispatcher.hasEnabledCallbacks())

        // the page takes the signed-in user's token from the bridge
        assertTrue(bridge.invoke("getToken", "{}", "0").orEmpty().contains("token-deact12"))
        // the page's script asks for the identity check; once the credentials came back and were
        // read under the request's key, the check goes to the account SDK, which has no account
        // signed in here (AccountVerificationTest runs the check itself)
        bridge.invoke("verifyAccount", "{\"requestCode\":\"deact12-check\"}", "1")
        Screens.waitUntil(5000) { shadowOf(page).lastEvaluatedJavascript?.contains("nativeCallBack") == true }
        val answer = shadowOf(page).lastEvaluatedJavascript.orEmpty()
        assertTrue(answer, answer.contains("The account SDK has no signed-in account."))

        // the page deactivates the account, then tells the bridge
        runBlocking { AccountDeactivationServiceProxy(AccountDeactivationService::class.java).api.deactivation(HashMap()) }
        bridge.invoke("notifyAccountDeactivated", "{}", "2")
        Screens.waitUntil(5000) { !AccountManager2.appService().isLoggedIn() }
        assertFalse(AccountManager2.appService().isLoggedIn())
        // back on the page now ends the program (killAppProcess, which would end this test's JVM too)
        assertTrue(screen.onBackPressedDispatcher.hasEnabledCallbacks())
        // signing in again with the account's token finds no user
        OPRequestUtils.saveTokens("token-deact12")
        assertTrue(runBlocking { ApiFactory.create(Screens.app).loginToCommunity() } is UiState2.Error)
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
