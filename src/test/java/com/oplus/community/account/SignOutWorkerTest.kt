package com.oplus.community.account

import android.content.ComponentName
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.provideApi
import com.dalreren.perftest.resultFrom
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oplus.community.account.workers.LogoutWorker
import com.oplus.community.data.retrofit.GlobalService
import com.oplus.community.datastore.DataStore
import com.oplus.community.profile.Screens
import com.oplus.community.start.StartRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Sign-out from the account service: its broadcast reaches the manifest's LogoutReceiver (enabled
 * once the agreement is accepted), which queues LogoutWorker behind DelegatingWorker on the
 * program's WorkManager. The request waits for a connected, validated network; once the host's
 * ConnectivityManager reports one to its callbacks, as the system does, WorkManager runs the work:
 * DelegatingWorker has the application's Hilt worker factory build LogoutWorker with its
 * repository, which tells the stand-in that this device's user has signed out and clears the
 * local session.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class SignOutWorkerTest {

    @Before
    fun setUp() = Screens.startWork()

    @After
    fun signOut() {
        Screens.stopWork()
        Screens.signOut()
        DataStore.removeBoolean("already_logged")
        DataStore.removeString("key_e_id")
        Screens.settle()
    }

    @Test
    fun theAccountsLogoutBroadcastSignsTheDeviceOut() {
        // the device's push registration as the token upload (UpdateTokenWorker) makes it; a sign-out
        // still running in the background (from the start or the test before, in this JVM) may clear
        // the token just saved, so it signs in and registers again until the device is the user's
        fun register() = runBlocking {
            resultFrom(Singleton.provideApi(GlobalService::class.java)) { userIndex { put("regId", "regid-worker12-signs-out") } }
        } as UiState2.Success
        // (the sign-in itself fails when the token goes while it runs: then it is tried again)
        fun signInAndRegister() = runCatching { Screens.signIn("token-worker12-signs-out") to register() }.getOrNull()
        var signedIn = signInAndRegister()
        Screens.waitUntil {
            signedIn?.let { (u, d) -> standInDevice(d.data.id).get("uid").asLong == u.id } == true ||
                run { signedIn = signInAndRegister(); false }
        }
        val (user, device) = signedIn!!
        DataStore.setValue("key_e_id", device.data.id)
        Screens.waitUntil { DataStore.getPreference("already_logged", false) }
        assertEquals(user.id, standInDevice(device.data.id).get("uid").asLong)

        val app = Screens.app
        fun state() = WorkManager.getInstance(app).getWorkInfosByTag(LogoutWorker::class.java.name).get().lastOrNull()?.state
        app.sendBroadcast(Intent().setComponent(ComponentName(app, LogoutReceiver::class.java)))
        // queued, it waits: the host's network is up but not validated
        Screens.waitUntil(2_000) { state() != null }
        assertEquals(WorkInfo.State.ENQUEUED, state())
        Screens.validateNetwork()

        Screens.waitUntil { state()?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, state())
        assertEquals(0L, standInDevice(device.data.id).get("uid").asLong)
        // the local session is cleared by DataStore's removals, which write in the background
        Screens.waitUntil(5000) { DataStore.getPreference("key_e_id", "").isEmpty() && !DataStore.getPreference("already_logged", false) }
        assertFalse(DataStore.getPreference("already_logged", false))
        assertEquals("", DataStore.getPreference("key_e_id", ""))
        assertFalse(AccountManager2.getInstance().isLoggedIn())
    }

    /**
     * The stand-in's own row of the device (its "device" table). The stand-in that StartRunner
     * started lives outside Robolectric's class loader, so its store is read by reflection.
     */
    private fun standInDevice(id: String): JsonObject {
        val runner = ClassLoader.getSystemClassLoader().loadClass(StartRunner::class.java.name)
        val api = runner.getDeclaredField("api").apply { isAccessible = true }.get(null)
        val store = api.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(api)
        val row = store.javaClass.getDeclaredMethod("get", String::class.java, Long::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(store, "device", id.toLong())
        return JsonParser.parseString(row.toString()).asJsonObject
    }
}
