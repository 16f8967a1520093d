package com.platform.usercenter.account

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.dalreren.perftest.AccountManager2
import com.oplus.community.account.AccountService
import com.oplus.community.common.ui.utils.LoginHelper
import com.oplus.community.datastore.DataStore
import com.oplus.community.profile.Screens
import com.oplus.community.resources.R as ResourcesR
import com.oplus.community.start.StartRunner
import com.platform.account.webview.activity.AccountWebViewActivity
import com.therouter.TheRouter
import net.ixlalor.forums.HostKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.account.SignInStandIn

/**
 * Program A's sign-in from its sign-in panel: the panel's row starts its account service, whose
 * web-login provider signs in through the account SDK's page against the sign-in stand-in, and
 * the community then loads the user from the API stand-in. The SDK's app key is the one the
 * sign-in stand-in publishes (BundledAppKey.readAppKey).
 */
@RunWith(StartRunner::class)
@Config(sdk = [35], shadows = [SqlCipherShadows.ShadowCipherDatabase::class, SqlCipherShadows.ShadowCipherSupportFactory::class])
class SignInPanelTest {
    @Before
    fun setUp() {
        standIn.publish() // the runner published its own stand-in before this test
        standIn.signOut()
        AccountSdkHost.prepareHost()
        HostKeyStore.install()
        // The account service's web-login provider is set up again on the host readied for the SDK.
        TheRouter.get(AccountService::class.java)!!.getAccountManager()!!.initAccount()
        DataStore.setValue("key_agreed_user_agreement_v2", true)
    }

    @After
    fun tearDown() {
        Screens.signOut()
    }

    /**
     * Opens the panel over the settings, as a screen (or a web page) asks for a sign-in (with
     * [onSignedIn] and [onClosed] to call it back), taps its sign-in row and opens the account page
     * that follows.
     */
    private fun tapSignIn(onSignedIn: (() -> Unit)? = null, onClosed: (() -> Unit)? = null): Pair<FragmentActivity, ActivityController<AccountWebViewActivity>> {
        val settings = Screens.open(TheRouter.build("profile/settings")) as FragmentActivity
        LoginHelper.showLoginWithCallback(onSignedIn, onClosed)
        Screens.settle()
        val panel = settings.supportFragmentManager.findFragmentByTag("fragment_user_login") as DialogFragment
        panel.requireDialog().findViewById<View>(settings.resources.getIdentifier("button_login", "id", settings.packageName))!!.performClick()
        val page = AccountSdkHost.open(AccountWebViewActivity::class.java, AccountSdkHost.awaitStartedActivity())
        return settings to page
    }

    companion object {
        /**
         * One stand-in for the class: the program's account service, like TheRouter that hands it
         * out, lives on from test to test in this JVM, and its SDK keeps the address it was set up with.
         */
        private val standIn by lazy { SignInStandIn.start(0) }
    }

    @Test
    fun signingInFromThePanelSignsTheUserIntoTheCommunity() {
        standIn.signIn("alice", "GB")
        var calledBack = 0
        var closedUnsigned = 0
        val (settings, page) = tapSignIn({ calledBack++ }, { closedUnsigned++ })
        val webView = AccountSdkHost.webView(page.get())
        SignInStandIn.runLoginPage(AccountSdkHost.jsInterface(webView), shadowOf(webView).lastLoadedUrl, Screens.app.packageName)

        AccountSdkHost.await { AccountManager2.getInstance().isLoggedIn() }
        AccountSdkHost.await { settings.supportFragmentManager.findFragmentByTag("fragment_user_login") == null }
        // the screen that asked for the sign-in is called back, once, and not told it was cancelled
        assertEquals(1, calledBack)
        assertEquals(0, closedUnsigned)
    }

    @Test
    fun signingOutFromTheSettingsOnTheAccountPageSignsTheCommunityOut() {
        standIn.signIn("erin8", "GB")
        val (settings, login) = tapSignIn()
        val loginView = AccountSdkHost.webView(login.get())
        SignInStandIn.runLoginPage(AccountSdkHost.jsInterface(loginView), shadowOf(loginView).lastLoadedUrl, Screens.app.packageName)
        AccountSdkHost.await { AccountManager2.getInstance().isLoggedIn() }
        while (shadowOf(Screens.app).nextStartedActivity != null) continue

        // the settings' sign-out row opens the account's page, where the user signs out
        settings.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
            .findPreference<Preference>("logout")!!.performClick()
        val page = AccountSdkHost.open(AccountWebViewActivity::class.java, AccountSdkHost.awaitStartedActivity())
        AccountSdkHost.callJsApi(AccountSdkHost.webView(page.get()), "accountExternalSdk.invalidToken", "{}")

        AccountSdkHost.await { !AccountManager2.getInstance().isLoggedIn() }
        assertNull(standIn.signedInSsoid())
        // the settings close on the community's sign-out
        AccountSdkHost.await { settings.isFinishing }
    }

    @Test
    fun closingTheAccountPageWithNoAccountLeavesTheUserSignedOut() {
        var closedUnsigned = 0
        val (settings, page) = tapSignIn(onClosed = { closedUnsigned++ })
        page.pause().stop().destroy()

        AccountSdkHost.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(settings.getString(ResourcesR.string.nova_community_login_failed), ShadowToast.getTextOfLatestToast())
        assertNull(settings.supportFragmentManager.findFragmentByTag("LoginFragment"))
        assertFalse(AccountManager2.getInstance().isLoggedIn())
        // the user then closes the panel: the screen that asked is told so
        (settings.supportFragmentManager.findFragmentByTag("fragment_user_login") as DialogFragment).dismiss()
        Screens.settle()
        assertEquals(1, closedUnsigned)
    }
}
