package com.oplus.community.push

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.Observer
import com.dalreren.perftest.AccountManager2
import com.google.firebase.messaging.RemoteMessage
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.profile.Screens
import com.oplus.community.push.firebase.CommunityFirebaseMessagingService
import com.oplus.community.start.StartRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Push messages as Firebase hands them to the program's messaging service (the one its manifest
 * declares for MESSAGING_EVENT): each kind of payload, by its "clientAction", is shown or reaches
 * the screens that act on it.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class PushDispatchTest {
    private val observers = mutableListOf<Pair<String, Observer<Any>>>()

    @After
    fun tearDown() {
        observers.forEach { (key, observer) -> LiveDataBus.get(key).removeObserver(observer) }
        Screens.settle()
        Screens.signOut()
    }

    private fun deliver(vararg data: Pair<String, String>) {
        val action = Screens.app.packageManager.queryIntentServices(
            android.content.Intent("com.google.firebase.MESSAGING_EVENT").setPackage(Screens.app.packageName), 0
        ).single().serviceInfo.name
        assertEquals(CommunityFirebaseMessagingService::class.java.name, action)
        val service = Robolectric.buildService(CommunityFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("push@fcm.googleapis.com").setData(mapOf(*data)).build())
        Screens.settle()
    }

    /** Counts what the bus carries under [key] from now on. */
    private fun count(key: String): () -> Int {
        var n = 0
        val observer = Observer<Any> { n++ }
        LiveDataBus.get(key).observeForever(observer)
        observers += key to observer
        Screens.settle()
        return { n }
    }

    private fun shown(title: String): List<android.app.Notification> {
        val manager = Screens.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).allNotifications.filter {
            it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString() == title
        }
    }

    @Test
    fun aNotificationPayloadIsShown() {
        deliver("clientAction" to "1000", "title" to "push-notice-1", "content" to "A reply to your post", "link" to "https://example.org/t/1")
        val notification = shown("push-notice-1").single()
        assertEquals("A reply to your post", notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString())
        assertTrue(notification.contentIntent != null)
    }

    /**
     * One with a picture goes through PushNotificationWithImageWorker, which waits for a network,
     * then fetches the picture (over https) and shows the notification, without the picture when
     * it can't be had (here: no server at its address).
     */
    @Test
    fun aNotificationWithAPictureIsShownOnceItsWorkerRuns() {
        Screens.startWork()
        try {
            val picture = "https://127.0.0.1:1/push-picture-1.png"
            deliver("clientAction" to "1000", "title" to "push-picture-1", "content" to "A new wallpaper", "image" to picture)
            assertTrue(shown("push-picture-1").isEmpty())
            Screens.validateNetwork()
            assertTrue(Screens.waitUntil(10_000) { shown("push-picture-1").isNotEmpty() })
            assertEquals("A new wallpaper", shown("push-picture-1").single().extras.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString())
        } finally {
            Screens.stopWork()
        }
    }

    @Test
    fun aChatPayloadReloadsTheConversationsAndIsShown() {
        val conversations = count("event_new_chat_conversation")
        deliver("clientAction" to "1001", "title" to "push-chat-1", "content" to "hello")
        assertEquals(1, conversations())
        assertEquals(1, shown("push-chat-1").size)
    }

    @Test
    fun aRefreshPayloadAsksForTheNewMessageCount() {
        val counts = count("event_get_new_message_count")
        deliver("clientAction" to "2000")
        assertEquals(1, counts())
    }

    @Test
    fun aSyncPayloadAsksForTheGlobalSettings() {
        val settings = count("event_get_new_global_settings")
        deliver("clientAction" to "3000")
        assertEquals(1, settings())
    }

    @Test
    fun aLogoutPayloadSignsTheUserOut() {
        Screens.signIn("token-ben")
        assertTrue(AccountManager2.getInstance().isLoggedIn())
        val signedOut = count("event_user_login_out")
        deliver("clientAction" to "4000")
        Screens.waitUntil(10_000) { signedOut() != 0 && !AccountManager2.getInstance().isLoggedIn() }
        assertEquals(1, signedOut())
        assertFalse(AccountManager2.getInstance().isLoggedIn())
    }
}
