package com.oplus.community.publisher

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garberex.appcompat.picker.COUINumberPicker
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.profile.Screens
import com.oplus.community.publisher.PublishScreens.edits
import com.oplus.community.publisher.PublishScreens.fragments
import com.oplus.community.publisher.PublishScreens.settle
import com.oplus.community.publisher.R
import com.oplus.community.publisher.ui.dialog.TimeSelectDialogFragment
import com.oplus.community.start.StartRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Publishing a poll from its screen: the question, its text and two options are typed, the
 * duration is picked from the poll's duration row (below the fold of the test screen, so the list
 * scrolls to it), and Post sends the poll, which the circle then lists with its text and options.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class PublishPollTest {
    @After
    fun signOut() = Screens.signOut()

    @Test
    fun aPollIsPublishedWithItsOptionsAndDuration() {
        Screens.signInUser("token-ben")
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(4, CircleInfoDTO(id = 12L)))

        val edits = edits(screen.window.decorView)
        edits[0].setText("Sunrise or sunset?")
        edits[1].setText("For the next meet-up")
        edits[2].setText("Sunrise")
        edits[3].setText("Sunset")
        settle(10)

        val editor = PublishScreens.editor(screen)
        val list = editor.requireView().findViewById<RecyclerView>(R.id.rv_list)
        val timerRow = list.adapter!!.itemCount - 1
        list.scrollToPosition(timerRow)
        settle(10)
        list.findViewHolderForAdapterPosition(timerRow)!!.itemView.findViewById<TextView>(R.id.tv_time).performClick()
        settle(20)
        val picker = fragments(editor.childFragmentManager).filterIsInstance<TimeSelectDialogFragment>().single().requireView()
        picker.findViewById<COUINumberPicker>(R.id.picker).value = 2
        picker.findViewById<View>(R.id.confirm_button).performClick()
        settle(10)
        assertEquals("3 days", list.findViewHolderForAdapterPosition(timerRow)!!.itemView.findViewById<TextView>(R.id.tv_time).text.toString())

        editor.postThread()
        settle(100)
        assertTrue("the screen stays open after posting", screen.isFinishing)
        val rows = PublishScreens.get("circle/api/thread/v2/list?circleId=12&page=1&limit=50")
        val poll = PublishScreens.rows(rows).firstOrNull { it["subject"]?.asString == "Sunrise or sunset?" }
        assertEquals(rows, 4, poll?.get("type")?.asInt)
        assertEquals("<p>For the next meet-up</p>", poll!!["content"].asString)
        assertEquals(listOf("Sunrise", "Sunset"), poll["options"].asJsonArray.map { it.asJsonObject["title"].asString })
        assertEquals("the third duration offered, 3 days", 3L * 24 * 3600 * 1000, poll["remainTime"].asLong)
        PublishScreens.remove(poll["id"].asLong)
    }
}
