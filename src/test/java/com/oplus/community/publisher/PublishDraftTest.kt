package com.oplus.community.publisher

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.profile.Screens
import com.oplus.community.publisher.PublishScreens.edits
import com.oplus.community.publisher.PublishScreens.settle
import com.oplus.community.publisher.ui.activity.PublishArticleActivity
import com.oplus.community.start.StartRunner
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Keeping a draft: leaving an article's editor with its text, the user saves it as a draft, which
 * the server keeps; the drafts list shows it, and a tap on it opens the editor with the text.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class PublishDraftTest {
    @After
    fun signOut() = Screens.signOut()

    @Test
    fun aKeptDraftReopensWithItsText() {
        Screens.signInUser("token-ben")
        val editor = PublishScreens.open(ThreadLoadParams.createCirclePlaza(1, CircleInfoDTO(id = 11L)))
        edits(editor.window.decorView).let {
            it[0].setText("Blue hour")
            it[1].setText("Shot at dusk from the pier.")
        }
        settle(10)

        editor.onBackPressedDispatcher.onBackPressed()
        settle(10)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(40)
        assertTrue("the editor stays open after keeping the draft", editor.isFinishing)

        val drafts = PublishScreens.get("ugc/api/draft/thread/v3/gets?page=1&limit=20")
        val draftId = Regex("\"id\":(\\d+)").find(drafts)?.groupValues?.get(1)?.toLong()
        assertTrue(drafts, draftId != null && drafts.contains("Blue hour"))

        // the drafts list (the Me tab's drafts entry, route profile/myDrafts) shows it, and a tap on it opens the editor
        val list = Screens.open(TheRouter.build("profile/myDrafts"))
        Screens.waitFor(list, "Blue hour")
        var row: View? = Screens.find(list.window.decorView) { it is TextView && it.text.toString() == "Blue hour" }
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        val reopened = Screens.next()
        settle(40)
        assertEquals(listOf("Blue hour", "Shot at dusk from the pier."), edits(reopened.window.decorView).map { it.text.toString() })
    }

    @Test
    fun aMomentLeftWhenTheScreenStopsIsOfferedBackFromTheDevice() {
        Screens.signInUser("token-ben")
        val params = ThreadLoadParams.createCirclePlaza(2, CircleInfoDTO(id = 12L))
        val intent = Intent(RuntimeEnvironment.getApplication(), PublishArticleActivity::class.java)
            .putExtra("articleTransferParams", params)
        val left = Robolectric.buildActivity(PublishArticleActivity::class.java, intent).setup()
        settle(40)
        edits(left.get().window.decorView)[0].setText("Tidewater")
        settle(10)
        left.pause().stop()
        settle(40)

        val reopened = PublishScreens.open(params)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(40)
        assertEquals("Tidewater", edits(reopened.window.decorView)[0].text.toString())
    }
}
