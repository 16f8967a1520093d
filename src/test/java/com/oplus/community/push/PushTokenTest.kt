package com.oplus.community.push

import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.dalreren.perftest.Singleton
import com.google.firebase.messaging.FirebaseMessaging
import com.dalreren.perftest.TokenStore
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.provideApi
import com.dalreren.perftest.resultFrom
import com.oplus.community.data.retrofit.GlobalService
import com.oplus.community.datastore.DataStore
import com.oplus.community.profile.Screens
import com.oplus.community.push.firebase.CommunityFirebaseMessagingService
import com.oplus.community.start.StartRunner
import com.therouter.TheRouter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * A new push token, as Firebase hands it to the manifest's messaging service once push has started
 * (the agreement accepted): TokenStore queues UpdateTokenWorker behind DelegatingWorker, which,
 * once the network is validated, registers the token with the community's user index and keeps the
 * device id it answers with ("key_e_id", the id that sign-out sends).
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class PushTokenTest {

    @Before
    fun setUp() = Screens.startWork()

    @After
    fun signOut() {
        Screens.stopWork()
        Screens.signOut()
        DataStore.removeString("key_e_id")
        Screens.settle()
    }

    @Test
    fun theAboutPagesExperienceSwitchTurnsThePushServicesAutoInitOnAndOff() {
        val stored = DataStore.getPreference("key_analytics_collection", 0)
        try {
            // settings → about: its user experience programme switch
            val settings = Screens.open(TheRouter.build("profile/settings")) as FragmentActivity
            settings.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
                .findPreference<Preference>("about")!!.performClick()
            val about = Screens.next()
            val program = Screens.view<CompoundButton>(about, "experience_program")
            // each tap turns it over, and the push service's auto-init with it
            for (tap in 0 until 2) {
                program.performClick()
                Screens.settle()
                assertEquals(program.isChecked, FirebaseMessaging.getInstance().isAutoInitEnabled)
            }
        } finally {
            DataStore.setValue("key_analytics_collection", stored)
        }
    }

    @Test
    fun aNewTokenReachesTheCommunityAndKeepsTheDeviceId() {
        DataStore.removeString("key_e_id")
        Screens.signIn("token-pushtoken12")
        // the agreement starts push (App.asyncInit hands TokenStore the application)
        val application = TokenStore::class.java.getDeclaredField("application").apply { isAccessible = true }
        Screens.waitUntil { application.get(TokenStore) === Screens.app }

        Robolectric.buildService(CommunityFirebaseMessagingService::class.java).create().get()
            .onNewToken("regid-pushtoken12")
        Screens.validateNetwork()
        Screens.waitUntil { DataStore.getPreference("key_e_id", "").isNotEmpty() }

        // the stand-in holds a device under this token: asked again, it answers the same id
        val device = runBlocking {
            resultFrom(Singleton.provideApi(GlobalService::class.java)) { userIndex { put("regId", "regid-pushtoken12") } }
        } as UiState2.Success
        assertEquals(device.data.id, DataStore.getPreference("key_e_id", ""))
    }
}
