package com.oplus.community.profile

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat
import com.oplus.community.profile.ui.FollowingActivity
import com.oplus.community.start.StartRunner
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The profile screens as the program opens them (routes and intent extras), against the API
 * stand-in, signed in as Ben (the seed: Ben follows Ava; Cleo is a stranger to him).
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class ProfileScreensTest {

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
}
