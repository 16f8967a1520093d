package com.oplus.community.profile

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat
import com.dalreren.perftest.DraftBody
import com.dalreren.perftest.MedalRequest
import com.dalreren.perftest.ServiceManager
import com.oplus.community.common.entity.LanguageInfoDTO
import com.oplus.community.common.ui.utils.LoginHelper
import com.oplus.community.common.utils.saveCheckedLanguage
import com.oplus.community.datastore.DataStore
import com.oplus.community.profile.ui.BlackListActivity
import com.oplus.community.profile.ui.FollowingActivity
import com.oplus.community.profile.ui.fragment.ProfileFragment
import com.oplus.community.publisher.repository.PublisherService
import com.oplus.community.resources.R as ResourcesR
import com.oplus.community.start.StartRunner
import com.oplus.reward.repository.CheckInService
import com.oplus.reward.repository.DefaultMedalRepository
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The profile screens as the program opens them (routes and intent extras), against the API
 * stand-in, signed in as Ben (the seed: Ben follows Ava; Cleo is a stranger to him).
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class ProfileScreensTest {

    @After
    fun signOut() = Screens.signOut()

    @Test
    fun aUserFollowedFromTheirProfileShowsAmongTheFollowing() {
        val ben = Screens.signIn("token-ben")
        val profile = Screens.open(TheRouter.build("profile/user").withLong("key_user_id", 103))
        Screens.waitFor(profile, "Cleo")
        Screens.click(profile, "button_follow")

        val app = Screens.app
        app.startActivity(Intent(app, FollowingActivity::class.java).putExtra("key_user_id", ben.id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val following = Screens.waitFor(Screens.next(), "Cleo")
        assertEquals(true, following.contains("Ava"))
    }

    @Test
    fun aChosenLanguageCarriesToTheNextScreen() {
        // What the language list stores on a choice (it then ends the process, which a test can't);
        // the program reads it again on the next configuration change, as on its next start.
        saveCheckedLanguage(LanguageInfoDTO("Français", false, "fr", "fr", true))
        try {
            Screens.app.onConfigurationChanged(android.content.res.Configuration(Screens.app.resources.configuration))
            val settings = Screens.open(TheRouter.build("profile/settings"))
            assertEquals("fr", settings.resources.configuration.locales[0].language)
        } finally {
            DataStore.setValue("key_checked_language", "")
        }
    }

    @Test
    fun theSettingsOpenEachOfTheirScreens() {
        Screens.signIn("token-ben")
        val settings = Screens.open(TheRouter.build("profile/settings")) as FragmentActivity
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        val opened = listOf("message", "push", "privacy", "about").map { key ->
            fragment.findPreference<androidx.preference.Preference>(key)!!.performClick()
            Screens.next().javaClass.simpleName
        }
        assertEquals(listOf("MessageSettingsActivity", "NotificationSettingsActivity", "PrivacyActivity", "AboutActivity"), opened)
    }

    @Test
    fun signedOutTheSignInPanelOffersToSignIn() {
        DataStore.setValue("key_agreed_user_agreement_v2", true)
        val settings = Screens.open(TheRouter.build("profile/settings")) as FragmentActivity
        assertTrue(LoginHelper.requireLogin())
        Screens.settle()
        val panel = settings.supportFragmentManager.findFragmentByTag("fragment_user_login") as DialogFragment
        val texts = Screens.texts(panel.requireDialog().window!!.decorView)
        assertTrue("$texts", texts.contains(settings.getString(ResourcesR.string.nova_community_login_continue)))
    }

    @Test
    fun signedOutTheMeTabOffersASignInThatOpensTheLogin() {
        DataStore.setValue("key_agreed_user_agreement_v2", true)
        val main = Screens.open(TheRouter.build("main/activity").withString("key_tab_name", "profile")) as FragmentActivity
        fun meTab(fm: androidx.fragment.app.FragmentManager): ProfileFragment? = fm.fragments
            .firstNotNullOfOrNull { it as? ProfileFragment ?: meTab(it.childFragmentManager) }
        val prompt = main.getString(ResourcesR.string.nova_community_login_continue)
        Screens.waitFor(main, prompt)
        val me = meTab(main.supportFragmentManager)!!.requireView()
        assertTrue("${Screens.texts(me)}", Screens.texts(me).contains(prompt))
        me.findViewById<TextView>(main.resources.getIdentifier("tv_go_login", "id", main.packageName))!!.performClick()
        assertEquals("TransferLoginActivity", Screens.next().javaClass.simpleName)
    }

    @Test
    fun signedOutTheSettingsSignInRowOpensTheLogin() {
        DataStore.setValue("key_agreed_user_agreement_v2", true)
        val settings = Screens.open(TheRouter.build("profile/settings")) as FragmentActivity
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        fragment.findPreference<androidx.preference.Preference>("login")!!.performClick()
        Screens.settle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<android.view.View>(settings.resources.getIdentifier("login_button", "id", settings.packageName))!!.performClick()
        assertEquals("TransferLoginActivity", Screens.next().javaClass.simpleName)
    }

    @Test
    fun aUserBlockedFromTheirProfileShowsInTheBlackList() {
        // a new user (a token seen for the first time signs one up), so that the seed's follows stay
        Screens.signIn("token-blocker")
        val profile = Screens.open(TheRouter.build("profile/user").withLong("key_user_id", 101))
        Screens.waitFor(profile, "Ava")
        val toolbar = Screens.view<androidx.appcompat.widget.Toolbar>(profile, "toolbar")
        assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_block, 0))
        Screens.settle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle(1000)

        val app = Screens.app
        app.startActivity(Intent(app, BlackListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        Screens.waitFor(Screens.next(), "Ava")
    }

    @Test
    fun aSavedDraftShowsInTheDrafts() {
        Screens.signIn("token-drafter")
        val publisher = ServiceManager.serviceCreator.createService(PublisherService::class.java)
        runBlocking { publisher.saveDraftDetail(DraftBody(title = "Night bridge", content = "Long exposure, take two.")) }

        Screens.waitFor(Screens.open(TheRouter.build("profile/myDrafts")), "Night bridge")
    }

    @Test
    fun aProfileHeaderShowsTheNameCountsAndReceivedMedalsWhichOpenTheMedalCenter() {
        // a new user who checks in, receives the first check-in medal and follows Ava
        val me = Screens.signIn("token-collector")
        runBlocking {
            ServiceManager.serviceCreator.createService(CheckInService::class.java).checkIn()
            DefaultMedalRepository().receiveMedal(MedalRequest(201))
        }
        val ava = Screens.open(TheRouter.build("profile/user").withLong("key_user_id", 101))
        Screens.waitFor(ava, "Shooting the city at night.")
        Screens.click(ava, "button_follow")
        Screens.settle(1000)

        val profile = Screens.open(TheRouter.build("profile/user").withLong("key_user_id", me.id))
        Screens.waitFor(profile, "1 medal awarded")
        assertEquals(me.nickname, Screens.view<TextView>(profile, "primary_text").text.toString())
        // collapsed, the toolbar shows the name
        Screens.view<com.google.android.material.appbar.AppBarLayout>(profile, "app_bar").setExpanded(false, false)
        Screens.settle()
        val userGroup = Screens.view<android.view.ViewGroup>(profile, "userGroup")
        assertTrue(userGroup.isShown)
        assertEquals(me.nickname, (userGroup.getChildAt(0) as TextView).text.toString())
        assertEquals("0", Screens.view<TextView>(profile, "followersCount").text.toString())
        assertEquals("1", Screens.view<TextView>(profile, "followingCount").text.toString())
        Screens.click(profile, "medals_entrance")
        assertEquals("MedalListActivity", Screens.next().javaClass.simpleName)
    }

    @Test
    fun theOfficialGroupsListTheirGroupsAndAGroupOpensItsQrCodePage() {
        val groups = Screens.open(TheRouter.build("profile/officialGroup"))
        val texts = Screens.waitFor(groups, "Night photography")
        assertTrue("$texts", texts.containsAll(listOf("Chat groups", "Beta testers", "Gamers")))
        Screens.click(groups, "btn_join")
        val detail = Screens.next()
        assertEquals("OfficialGroupDetailActivity", detail.javaClass.simpleName)
        assertTrue(Screens.waitFor(detail, "Night photography").contains("Share and discuss night shots"))
    }
}
