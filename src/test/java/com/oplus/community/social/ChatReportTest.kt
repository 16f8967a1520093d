package com.oplus.community.social

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.ChatMessage
import com.dalreren.perftest.ChatMessageAdapter
import com.dalreren.perftest.LocaleDateFormats
import com.dalreren.perftest.MessagePreview
import com.dalreren.perftest.OtherChatItem
import com.google.gson.Gson
import com.oplus.community.profile.Screens
import com.oplus.community.resources.R as ResourcesR
import com.oplus.community.social.fragment.ChatFragment
import com.oplus.community.start.StartRunner
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/**
 * Reporting a chat message as the chat does it: a received text's selection menu reports it, the
 * report panel lists the stand-in's reasons for a chat message, and the one picked reaches it.
 * The received row (a message Ava sent) is handed to the chat's list.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class ChatReportTest {

    @After
    fun signOut() = Screens.signOut()

    @Test
    fun aReceivedMessageReportedFromItsTextReachesTheStandInWithAChatReason() {
        val ava = Screens.signIn("token-ava")
        Screens.signIn("token-chat-report-reader")
        val chat = Screens.open(TheRouter.build("social/chat").withLong("key_message_chat_receiver_uid", 101)) as FragmentActivity
        Screens.waitFor(chat, "Ava")
        // a message Ava sent, as the chat shows it
        val message = Gson().fromJson("""{"id":880101,"ctime":1700000000000,"fuid":101,"msg":"Cheap followers, ask me"}""", ChatMessage::class.java)
        val list = Screens.view<RecyclerView>(chat, "recycler_view")
        (list.adapter as ChatMessageAdapter)
            .notifyMessageData(listOf(OtherChatItem(MessagePreview.SentMessagePreview(message), ava, LocaleDateFormats(Locale.US).value)))
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val text = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.message_text)
        assertEquals("Cheap followers, ask me", text.text.toString())
        // the text's selection menu, as a long press on it starts it
        val mode = text.startActionMode(text.customSelectionActionModeCallback)!!
        val report = mode.menu.findItem(R.id.action_report)
        assertTrue(report.isVisible)
        assertTrue(text.customSelectionActionModeCallback.onActionItemClicked(mode, report))
        Screens.settle()

        val page = chat.supportFragmentManager.fragments.single { it is ChatFragment }
        val panel = Screens.reportPanel(page, "Harassment")
        // a chat message's reasons (the stand-in's type 5), not an article's
        assertTrue(Screens.texts(panel).none { it == "Inappropriate content" })
        Screens.report(panel, "Harassment", "Spams me")
        assertEquals(chat.getString(ResourcesR.string.nova_community_submitted_successfully), ShadowToast.getTextOfLatestToast())
    }
}
