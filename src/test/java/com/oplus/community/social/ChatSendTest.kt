package com.oplus.community.social

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.AppInitializer
import com.dalreren.perftest.MessagePreview
import com.oplus.community.profile.Screens
import com.oplus.community.social.fragment.ChatFragment
import com.oplus.community.social.viewmodel.ChatViewModel
import com.oplus.community.start.StartRunner
import com.therouter.TheRouter
import net.ixlalor.forums.HostKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Sending a chat text as the chat does it: the text is sealed under a fresh AES key, which goes
 * out wrapped with the server's public key (the setting community.api.publicKey, which the program
 * stores at start); the stand-in reads it and answers under the same key, and the sent text shows
 * as a row of the chat's list. Emoji come from the sticker panel, pictures from the photo picker.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class ChatSendTest {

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
    fun aSentTextReachesTheStandInAndShowsAsARowOfTheChat() {
        Screens.signIn("token-chat-send")
        val chat = Screens.open(TheRouter.build("social/chat").withLong("key_message_chat_receiver_uid", 103))
        Screens.waitFor(chat, "Cleo")
        val text = "Night shots at the pier on Friday?"
        Screens.view<EditText>(chat, "input_text").setText(text)
        // the Send button as a user taps it: shown, with a size
        val send = Screens.view<View>(chat, "button_send")
        assertTrue("${send.width}x${send.height}", send.isShown && send.width > 0 && send.height > 0)
        Screens.click(chat, "button_send")

        val list = Screens.view<RecyclerView>(chat, "recycler_view")
        Screens.waitUntil(5000) { rows(list).any { it == text } }
        assertTrue("${rows(list)}", rows(list).contains(text))
    }

    /** The first message of a new chat, sent today, shows its time as today's. */
    @Test
    fun theFirstMessageOfANewChatShowsItsTimeAsToday() {
        Screens.signIn("token-chat-first-time")
        val chat = Screens.open(TheRouter.build("social/chat").withLong("key_message_chat_receiver_uid", 103))
        Screens.waitFor(chat, "Cleo")
        Screens.view<EditText>(chat, "input_text").setText("Sunrise at the pier tomorrow?")
        Screens.click(chat, "button_send")
        val list = Screens.view<RecyclerView>(chat, "recycler_view")
        Screens.waitUntil(5000) { rows(list).isNotEmpty() }
        val time = (list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0) as TextView
        assertTrue(time.text.toString(), time.text.startsWith("Today"))
    }

    /** A long text received and one sent each wrap inside the screen beside the sender's avatar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLongTextReceivedAndOneSentWrapInsideTheScreenBesideTheirAvatars() {
        val me = Screens.signIn("token-chat73-long")
        val texts = listOf("Sure, I will bring both lenses and the tripod. Meet me at the north end of the pier at eight.",
            "Could you bring the wide lens and the small tripod on Friday? The light at the pier is best after sunset.")
        Screens.signIn("token-cleo")
        val cleo = Screens.open(TheRouter.build("social/chat").withLong("key_message_chat_receiver_uid", me.id))
        Screens.view<EditText>(cleo, "input_text").setText(texts[0])
        Screens.click(cleo, "button_send")
        Screens.waitFor(cleo, texts[0])
        cleo.finish()

        Screens.signIn("token-chat73-long")
        val chat = Screens.open(TheRouter.build("social/chat").withLong("key_message_chat_receiver_uid", 103))
        Screens.waitFor(chat, texts[0])
        Screens.view<EditText>(chat, "input_text").setText(texts[1])
        Screens.click(chat, "button_send")
        Screens.waitFor(chat, texts[1])
        val screen = chat.window.decorView.width
        for ((text, mine) in texts.zip(listOf(false, true))) {
            val view = Screens.find(chat.window.decorView) { it is TextView && it.text.toString() == text } as TextView
            val avatar = (view.parent as View).findViewById<View>(R.id.message_avatar)
            val (x, a) = listOf(view, avatar).map { IntArray(2).also(it::getLocationInWindow)[0] }
            val beside = if (mine) x + view.width <= a else x >= a + avatar.width
            assertTrue("$text: $x..${x + view.width} of $screen, avatar at $a", view.lineCount > 1 && x >= 0 && x + view.width <= screen && beside)
        }
    }

    @Test
    fun aConversationOfTheMessagesTabOpensItsChatWithItsMessagesShown() {
        Screens.signIn("token-profile38-chat")
        val first = Screens.open(TheRouter.build("social/chat").withLong("key_message_chat_receiver_uid", 103))
        Screens.waitFor(first, "Cleo")
        Screens.view<EditText>(first, "input_text").setText("Tripods allowed on the pier?")
        Screens.click(first, "button_send")
        Screens.waitUntil(5000) { rows(Screens.view(first, "recycler_view")).isNotEmpty() }
        first.finish()

        val main = Screens.open(TheRouter.build("main/activity").withString("key_tab_name", "notification"))
        Screens.waitFor(main, "Tripods allowed on the pier?")
        var row: View? = Screens.find(main.window.decorView) { it is TextView && it.text.toString() == "Tripods allowed on the pier?" }
        while (row != null && row.parent !is RecyclerView) row = row.parent as? View
        // the list came in whole: no further page is left loading
        val list = row!!.parent as RecyclerView
        Screens.settle(1000)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val conversations = Screens.texts(list)
        assertFalse("$conversations", conversations.contains(Screens.app.getString(com.oplus.community.resources.R.string.nova_community_loading)))
        row.performClick()
        val chat = Screens.next()
        assertEquals(103L, chat.intent.getLongExtra("key_message_chat_receiver_uid", 0))
        Screens.waitFor(chat, "Cleo")
        // the chat's rows show as soon as it has loaded, its message beside the sender's avatar
        val message = Screens.find(chat.window.decorView) { it is TextView && it.text.toString() == "Tripods allowed on the pier?" }
        assertTrue(Screens.texts(chat).toString(), message != null && message.isShown && message.left >= 0)
    }

    @Test
    fun twoEmojiTappedInTheStickerPanelAreSentAndShowAsARow() {
        Screens.signIn("token-chat70-emoji")
        val chat = Screens.open(TheRouter.build("social/chat").withLong("key_message_chat_receiver_uid", 103))
        Screens.waitFor(chat, "Cleo")
        Screens.click(chat, "button_sticker")
        // the panel's emoji page, once the packs are loaded
        val panel = Screens.view<View>(chat, "sticker_panel_view")
        fun emoji(text: String) = Screens.find(panel) { it is TextView && it.text.toString() == text && it.isShown && it.width > 0 }
        Screens.waitUntil(5000) { emoji("👍") != null }
        emoji("👍")!!.performClick()
        emoji("🎉")!!.performClick()
        Screens.click(chat, "button_send")
        Screens.waitUntil(5000) { rows(Screens.view(chat, "recycler_view")).isNotEmpty() }
        chat.finish()

        // opened again, the chat shows what the stand-in holds
        val again = Screens.open(TheRouter.build("social/chat").withLong("key_message_chat_receiver_uid", 103))
        Screens.waitUntil(5000) { rows(Screens.view(again, "recycler_view")).isNotEmpty() }
        assertEquals(listOf("👍🎉"), rows(Screens.view(again, "recycler_view")))
    }

    @Test
    fun twoPicturesOfDifferentShapesShowInTheirShapesBeforeAndAfterTheChatIsReopened() {
        Screens.signIn("token-chat70-pictures")
        val chat = Screens.open(TheRouter.build("social/chat").withLong("key_message_chat_receiver_uid", 103)) as FragmentActivity
        Screens.waitFor(chat, "Cleo")
        val shadow = Shadows.shadowOf(chat)
        for ((width, height) in listOf(160 to 80, 80 to 160)) {
            Screens.click(chat, "button_add_image")
            // the album app's photo picker hands back the picture the user picked
            var pick: Intent? = null
            Screens.waitUntil(5000) { generateSequence { shadow.nextStartedActivityForResult?.intent }.firstOrNull { it.action == MediaStore.ACTION_PICK_IMAGES }?.also { pick = it } != null }
            val photo = File(chat.cacheDir, "chat70-${width}x$height.png")
            photo.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            shadow.receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        val messages = ViewModelProvider(chat.supportFragmentManager.fragments.single { it is ChatFragment })[ChatViewModel::class.java]
        Screens.waitUntil(10_000) { messages.messages.count { it.data is MessagePreview.SentMessagePreview } == 2 }
        Screens.waitUntil(5000) { shapes(chat).size == 2 }
        // the two uploads may finish, and so be posted, in either order
        assertEquals(listOf(0.5f, 2f), shapes(chat).sorted())
        chat.finish()

        val again = Screens.open(TheRouter.build("social/chat").withLong("key_message_chat_receiver_uid", 103))
        Screens.waitUntil(5000) { shapes(again).size == 2 }
        assertEquals(listOf(0.5f, 2f), shapes(again).sorted())
    }

    /** Width over height of each picture that the chat's rows draw (not the placeholder), in their order. */
    private fun shapes(chat: Activity): List<Float> {
        val list = Screens.view<RecyclerView>(chat, "recycler_view")
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<ImageView>(R.id.message_image) }
            .filter { it.isShown && it.drawable is BitmapDrawable }.map { it.width.toFloat() / it.height }
    }

    /** The texts of the chat's rows. */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.message_text)?.text?.toString()
        }
    }
}
