package com.oplus.community.circle

import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.dalreren.perftest.ItemFeedBinding
import com.dalreren.perftest.LayoutCommentDetailHeaderBinding
import com.dalreren.perftest.ServiceManager
import com.garberex.appcompat.poplist.k
import com.oplus.community.circle.ArticlePages.articleWithComment
import com.oplus.community.circle.ArticlePages.detail
import com.oplus.community.circle.ArticlePages.openRows
import com.oplus.community.circle.ArticlePages.panel
import com.oplus.community.circle.repository.CircleService
import com.oplus.community.profile.Screens
import com.oplus.community.start.StartRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A comment row's own menu on the article page (its long press, CommentMenuHelper) and the comment
 * detail page it opens: what they change shows on the article page's rows.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35], qualifiers = "h1000dp")
class ArticleCommentMenuTest {

    private val circles get() = ServiceManager.serviceCreator.createService(CircleService::class.java)

    @After
    fun signOut() = ArticlePages.signOut()

    @Test
    fun theAuthorRemovesTheirCommentFromItsMenuAndItLeavesTheRowsAndTheCount() {
        Screens.signIn("token-comment-remover")
        val (id, _) = articleWithComment("Regret talk", "Taken back soon", 0)
        val page = openRows(id, "Taken back soon")
        Screens.waitFor(page, "All comments (1)")
        pick(row(page, "Taken back soon"), "Remove")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // the stand-in drops it, the row leaves and the count goes down
        assertTrue(Screens.waitUntil { runBlocking { circles.getCommentListForLatest(id, 1, 10) }.data!!.list.isEmpty() })
        Screens.waitFor(page, "All comments (0)")
        assertFalse(Screens.texts(page).contains("Taken back soon"))
    }

    @Test
    fun theAuthorEditsTheirCommentFromItsMenuInThePanelAndTheRowShowsTheNewText() {
        Screens.signIn("token-comment-editor")
        val (id, _) = articleWithComment("Edited talk", "Said too fast", 0)
        val page = openRows(id, "Said too fast")
        pick(row(page, "Said too fast"), "Edit")
        val panel = panel(page)
        assertEquals("Said too fast", panel.editText.text.toString())
        panel.editText.setText("Said with care")
        panel.sendButton.performClick()

        // the stand-in holds the new text for the same comment, and its row shows it
        assertTrue(Screens.waitUntil {
            runBlocking { circles.getCommentListForLatest(id, 1, 10) }.data!!.list.single().content?.contains("Said with care") == true
        })
        Screens.waitFor(page, "Said with care")
        assertFalse(Screens.texts(page).contains("Said too fast"))
    }

    @Test
    fun aLikeMadeOnTheCommentsDetailPageShowsOnItsRowBack() {
        Screens.signIn("token-comment-detail-liker")
        val (id, _) = articleWithComment("Liked there talk", "Like its answers there", 4)
        val page = openRows(id, "View all 4 replies")
        row(page, "View all 4 replies").performClick()
        val detail = Screens.next()
        Screens.waitFor(detail, "Answer 4")
        val answer = Screens.find(detail.window.decorView) { it is TextView && it.text.toString() == "Answer 1" }!!
        generateSequence(answer) { it.parent as? View }.firstNotNullOf { DataBindingUtil.getBinding<ItemFeedBinding>(it) }
            .likeIcon.performClick()
        Screens.settle(1000)
        detail.finish()
        Screens.settle()

        // the reply's row on the article page shows the like made there
        assertTrue(row(page, "Answer 1").findViewById<View>(R.id.button_like).isActivated)
    }

    @Test
    fun onTheCommentsDetailPageAnEditedReplyIsSavedAndTheNextTextIsANewReply() {
        Screens.signIn("token-detail-reply-editor")
        val (id, comment) = articleWithComment("Mended there talk", "<p>Mend its answers there</p>", 4)
        val detail = detail(id)
        pick(reply(detail, "Answer 1").root, "Edit")
        val edit = panel(detail)
        assertEquals("Answer 1", edit.editText.text.toString())
        edit.editText.setText("Answer 1, mended")
        edit.sendButton.performClick()
        Screens.waitFor(detail, "Answer 1, mended")

        // the panel opens empty again, and what is sent from it is a new reply, not the edit again
        val next = panel(detail)
        assertEquals("", next.editText.text.toString())
        next.editText.setText("One answer more")
        next.sendButton.performClick()
        val shown = Screens.waitFor(detail, "One answer more")
        assertTrue(shown.toString(), shown.any { it.contains("Answer 1, mended") })
        // the comment and the replies sent from the panel show their text, not their html
        assertTrue(shown.toString(), listOf("Mend its answers there", "Answer 1, mended", "One answer more").all { it in shown })
        // and a reply sent from the panel opens for its edit as its text, not its html
        pick(reply(detail, "One answer more").root, "Edit")
        assertEquals("One answer more", panel(detail).editText.text.toString())
        val saved = runBlocking { circles.getReplyList(comment, 1, 20, false) }.data!!.list.map { it.content.orEmpty() }
        assertEquals(saved.toString(), 5, saved.size)
        assertTrue(saved.toString(), saved.any { it.contains("Answer 1, mended") } && saved.any { it.contains("One answer more") })
    }

    @Test
    fun theCommentsOwnLikeOnItsDetailPageReachesTheServerAndShows() {
        Screens.signIn("token-detail-comment-liker")
        val (id, comment) = articleWithComment("Liked here talk", "Like me on my page", 4)
        val detail = detail(id)
        head(detail).likeButton.performClick()

        // the stand-in holds the like, and the comment's head row shows it
        assertTrue(Screens.waitUntil { runBlocking { circles.getComment(comment, id) }.data!!.isPraised() })
        Screens.waitFor(detail, "1 like")
        assertTrue(head(detail).likeButton.isActivated)
    }

    /** The head row of the comment detail page [detail] (the comment's author and like). */
    private fun head(detail: FragmentActivity): LayoutCommentDetailHeaderBinding =
        Screens.find(detail.window.decorView) { DataBindingUtil.getBinding<ViewDataBinding>(it) is LayoutCommentDetailHeaderBinding }
            .let { DataBindingUtil.getBinding(it!!)!! }

    /** The reply row of the detail page [detail] that shows [text]. */
    private fun reply(detail: FragmentActivity, text: String): ItemFeedBinding {
        val view = Screens.find(detail.window.decorView) { it is TextView && it.text.toString() == text }!!
        return generateSequence(view) { it.parent as? View }.firstNotNullOf { DataBindingUtil.getBinding<ItemFeedBinding>(it) }
    }

    /** Opens the long-press menu of the comment [row] and picks the item titled [title]. */
    private fun pick(row: View, title: String) {
        row.performLongClick()
        Screens.settle()
        val menu = shadowOf(Screens.app).latestPopupWindow.contentView as ListView
        val position = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as k).s() == title }
        menu.performItemClick(menu.adapter.getView(position, null, menu), position, position.toLong())
        Screens.settle()
    }

    /** The row of [page] that shows [text]. */
    private fun row(page: FragmentActivity, text: String): View =
        Screens.find(page.window.decorView) { it is TextView && it.text.toString() == text }!!.parent as View
}
