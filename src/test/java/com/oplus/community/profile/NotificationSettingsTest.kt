package com.oplus.community.profile

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.dalreren.perftest.NotificationSettingsFragment
import com.dalreren.perftest.UiState2
import com.garberex.appcompat.preference.COUISwitchPreference
import com.oplus.community.data.repository.DefaultGlobalRepository
import com.oplus.community.resources.R
import com.oplus.community.start.StartRunner
import com.therouter.TheRouter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The notification settings screen as settings → notifications opens it, against the API
 * stand-in: its switches show the user's settings and a toggle is saved on the server.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class NotificationSettingsTest {

    @After
    fun signOut() = Screens.signOut()

    @Test
    fun aToggledPushSwitchIsSavedOnTheServer() {
        val me = Screens.signIn("token-notify8")
        val settings = Screens.open(TheRouter.build("profile/settings")) as FragmentActivity
        settings.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
            .findPreference<Preference>("push")!!.performClick()
        val page = Screens.next() as FragmentActivity
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<NotificationSettingsFragment>().single()
        val comments = fragment.findPreference<COUISwitchPreference>(page.getString(R.string.nova_community_settings_key_comment_push))!!
        // a new user's settings have every push on
        Screens.waitUntil(5000) { comments.isChecked }
        assertTrue(comments.isChecked)
        comments.performClick()
        assertFalse(comments.isChecked)

        fun saved() = (runBlocking { DefaultGlobalRepository().getUserSettings(me.id) } as UiState2.Success).data
        Screens.waitUntil(10_000) { !saved().newCommentsPush }
        assertEquals(false, saved().newCommentsPush)
        assertEquals(true, saved().newRepliesPush)
    }
}
