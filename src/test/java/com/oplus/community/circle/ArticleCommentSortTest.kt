package com.oplus.community.circle

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.ArticleEventParams
import com.dalreren.perftest.ArticleFooterBinding
import com.dalreren.perftest.CommentInputBindingBase
import com.dalreren.perftest.CommentRequest
import com.dalreren.perftest.ServiceManager
import com.garberex.appcompat.poplist.k
import com.oplus.community.circle.ArticlePages.articleWithComment
import com.oplus.community.circle.ArticlePages.openRows
import com.oplus.community.circle.ArticlePages.panel
import com.oplus.community.circle.ArticlePages.publish
import com.oplus.community.circle.R
import com.oplus.community.circle.repository.CircleService
import com.oplus.community.circle.ui.fragment.AddLinkFragment
import com.oplus.community.circle.ui.fragment.ArticleFragment
import com.oplus.community.circle.ui.viewmodel.ArticleCommentViewModel
import com.oplus.community.common.ui.widget.EditTextWithScrollView
import com.oplus.community.data.retrofit.CommonService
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
import org.robolectric.shadows.ShadowToast

/**
 * The article page's comment list header (ThreadListAdapter under the article's rows): it shows
 * the comment count and the order, and its sort menu loads the comments again in the order picked;
 * the comment rows, and the comment bar under the page (its like, favourite and comment panel).
 */
@RunWith(StartRunner::class)
@Config(sdk = [35], qualifiers = "h1000dp")
class ArticleCommentSortTest {

    @After
    fun signOut() = ArticlePages.signOut()

    @Test
    fun theHeaderShowsAndItsSortMenuReloadsTheCommentsInThatOrder() {
        Screens.signIn("token-comment-sorter")
        val id = publish("Sorted talk", "Which comes first?")
        val circles = ServiceManager.serviceCreator.createService(CircleService::class.java)
        val written = listOf("First word", "Second word", "Third word")
        written.forEach { text -> runBlocking { circles.commentOnArticle(CommentRequest(type = 0, tid = id, content = text)) } }

        val page = ArticlePages.open(id, "Which comes first?")
        val list = Screens.view<RecyclerView>(page, "recycler_view")
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Screens.waitFor(page, "All comments (3)")
        val article = page.supportFragmentManager.fragments.single { it is ArticleFragment }
        val comments = ViewModelProvider(article)[ArticleCommentViewModel::class.java]
        val shown = { comments.items.map { it.comment.content } }

        // the comment rows under the header move when they come again in another order
        val header = { (list.adapter as ConcatAdapter).adapters[0].itemCount }
        pick(page, "Time")
        list.scrollToPosition(header())
        Screens.waitFor(page, "Time")
        assertEquals(written, waitFor(written, shown))
        pick(page, "Default")
        list.scrollToPosition(header())
        Screens.waitFor(page, "Default")
        assertEquals(written.reversed(), waitFor(written.reversed(), shown))
    }

    @Test
    fun theCommentsShowAsRowsWithTheirFirstRepliesAndTheReplyCount() {
        Screens.signIn("token-comment-rows")
        val id = publish("Row talk", "Rows below")
        val circles = ServiceManager.serviceCreator.createService(CircleService::class.java)
        val comment = runBlocking { circles.commentOnArticle(CommentRequest(type = 0, tid = id, content = "A comment with replies")) }.data!!
        (1..4).forEach { n -> runBlocking { circles.commentOnArticle(CommentRequest(type = 1, tid = id, parentCid = comment, content = "Reply number $n")) } }

        val page = ArticlePages.open(id, "Rows below")
        val list = Screens.view<RecyclerView>(page, "recycler_view")
        val article = page.supportFragmentManager.fragments.single { it is ArticleFragment }
        val comments = ViewModelProvider(article)[ArticleCommentViewModel::class.java]
        assertEquals(5, waitFor(5) { comments.items.size })
        Screens.settle()
        val rows = { list.adapter!!.itemCount }
        // the comment, its first three replies and the row for all of them
        list.scrollToPosition(rows() - 5)
        Screens.waitFor(page, "A comment with replies")
        list.scrollToPosition(rows() - 1)
        val shown = Screens.waitFor(page, "View all 4 replies")
        assertEquals(listOf("Reply number 1", "Reply number 2", "Reply number 3"), shown.filter { it.startsWith("Reply number") })
    }

    @Test
    fun theCommentBoxOpensThePanelAndWhatIsTypedThereIsSent() {
        Screens.signIn("token-comment-panel")
        val id = publish("Panel talk", "Say it in the panel")
        val page = ArticlePages.open(id, "Say it in the panel")
        val panel = panel(page)
        panel.editText.setText("Typed in the panel")
        panel.sendButton.performClick()
        Screens.settle(1000)

        // the stand-in holds the comment, the page shows it under the header with the new count,
        // and the panel opens empty again
        val circles = ServiceManager.serviceCreator.createService(CircleService::class.java)
        assertTrue(Screens.waitUntil {
            runBlocking { circles.getCommentListForLatest(id, 1, 10) }.data!!.list.any { it.content?.contains("Typed in the panel") == true }
        })
        val list = Screens.view<RecyclerView>(page, "recycler_view")
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Screens.waitFor(page, "All comments (1)")
        assertTrue(Screens.waitFor(page, "Typed in the panel").contains("Typed in the panel"))
        assertEquals("", panel(page).editText.text.toString())
    }

    /** The panel's link button: the address given in the add-link sheet is written into the box as it is. */
    @Test
    fun aLinkAddedFromThePanelIsWrittenIntoTheBoxAsItsAddress() {
        Screens.signIn("token-comment-link")
        val id = publish("Link talk", "A link in the panel")
        val page = ArticlePages.open(id, "A link in the panel")
        val panel = panel(page)
        panel.linkButton.performClick()
        Screens.settle()
        fun all(fragments: FragmentManager): List<Fragment> = fragments.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val addLink = all(page.supportFragmentManager).filterIsInstance<AddLinkFragment>().single()
        addLink.requireView().findViewById<EditText>(R.id.link_title_input).setText("https://example.com/walk")
        addLink.onMenuItemClick(addLink.toolbar.menu.findItem(R.id.menu_confirm))
        Screens.settle()
        assertEquals("https://example.com/walk", panel.editText.text.toString())
    }

    @Test
    fun aCommentTheStandInRefusesIsShownAsAnErrorAndStaysTheDraft() {
        Screens.signIn("token-comment-refused")
        val id = publish("Gone talk", "Soon removed")
        val page = ArticlePages.open(id, "Soon removed")
        runBlocking { ServiceManager.serviceCreator.createService(CommonService::class.java).removeArticle(hashMapOf("id" to id)) }
        val panel = panel(page)
        panel.editText.setText("Said too late")
        panel.sendButton.performClick()
        Screens.settle(1000)

        // the refusal is told, no row or count is added, and the text waits in the panel
        assertTrue(Screens.waitUntil { ShadowToast.getLatestToast() != null })
        val list = Screens.view<RecyclerView>(page, "recycler_view")
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Screens.settle()
        assertTrue(Screens.texts(page).none { it.contains("Said too late") })
        Screens.waitFor(page, "All comments (0)")
        assertEquals("Said too late", panel(page).editText.text.toString())
    }

    @Test
    fun aCommentRowsLikeReachesTheServerAndTheRowShowsIt() {
        Screens.signIn("token-comment-liker")
        val (id, comment) = articleWithComment("Liked talk", "Worth a like", 0)
        val page = openRows(id, "Worth a like")
        val row = (Screens.find(page.window.decorView) { it is TextView && it.text.toString() == "Worth a like" }!!.parent as View)
        row.findViewById<View>(R.id.button_like).performClick()
        val service = ServiceManager.serviceCreator.createService(CircleService::class.java)
        assertTrue(Screens.waitUntil { runBlocking { service.getComment(comment, id) }.data!!.isPraised() })
        Screens.settle()
        val saved = runBlocking { service.getComment(comment, id) }.data!!
        assertEquals(1, saved.activityCount?.likeCount)
        assertTrue(row.findViewById<View>(R.id.button_like).isActivated)
        assertEquals(ArticleEventParams.getLikeCountText(saved), row.findViewById<TextView>(R.id.text_like_count).text.toString())
    }

    @Test
    fun aCommentsViewAllRepliesRowOpensItsDetailWithEveryReply() {
        Screens.signIn("token-comment-all-replies")
        val (id, _) = articleWithComment("All replies talk", "Many answers", 5)
        val page = openRows(id, "View all 5 replies")
        (Screens.find(page.window.decorView) { it is TextView && it.text.toString() == "View all 5 replies" }!!.parent as View).performClick()
        val detail = Screens.next()
        assertEquals("CommentDetailActivity", detail.javaClass.simpleName)
        val shown = Screens.waitFor(detail, "Answer 5")
        assertTrue(shown.toString(), "Many answers" in shown && "Answer 4" in shown)
    }

    @Test
    fun theBarsLikeAndFavouriteReachTheServerAndShowOnTheBar() {
        Screens.signIn("token-article-bar")
        val id = publish("Bar talk", "Like and keep me")
        val page = ArticlePages.open(id, "Like and keep me")
        val bar = Screens.view<View>(page, "comment_view")
        val like = bar.findViewById<View>(R.id.button_like)
        val favourite = bar.findViewById<View>(R.id.button_favorite)
        val circles = ServiceManager.serviceCreator.createService(CircleService::class.java)
        val saved = { runBlocking { circles.getArticleInfo(id) }.data!! }

        like.performClick()
        favourite.performClick()
        assertTrue(Screens.waitUntil { saved().let { it.isLiked() && it.isCollected() } })
        Screens.settle()
        assertTrue(like.isActivated && favourite.isActivated)
        assertEquals("1", bar.findViewById<TextView>(R.id.like_count).text.toString())
        assertEquals("1", bar.findViewById<TextView>(R.id.favorite_count).text.toString())

        // a second tap takes each back
        like.performClick()
        favourite.performClick()
        assertTrue(Screens.waitUntil { saved().let { !it.isLiked() && !it.isCollected() } })
        Screens.settle()
        assertFalse(like.isActivated || favourite.isActivated)
    }

    @Test
    fun aCommentRowsTapRepliesToItAndTheArticlesHeaderCountsTheReply() {
        val user = Screens.signIn("token-row-replier")
        val (id, comment) = articleWithComment("Answered talk", "Answer me here", 1)
        val page = openRows(id, "Answer me here")
        (Screens.find(page.window.decorView) { it is TextView && it.text.toString() == "Answer me here" }!!.parent as View).performClick()
        Screens.settle()

        // the row's tap opens the panel aimed at the comment, and what is sent there is a reply to it
        val panel = DataBindingUtil.findBinding<CommentInputBindingBase>(
            Screens.find(ShadowDialog.getLatestDialog().window!!.decorView) { it is EditTextWithScrollView }!!
        )!!
        assertEquals("Reply to ${user.nickname}", panel.editText.hint.toString())
        panel.editText.setText("Here is my answer")
        panel.sendButton.performClick()
        val circles = ServiceManager.serviceCreator.createService(CircleService::class.java)
        assertTrue(Screens.waitUntil {
            runBlocking { circles.getReplyList(comment, 1, 20, false) }.data!!.list.any { it.content.orEmpty().contains("Here is my answer") }
        })

        // the article's own count says what the list's header says
        val list = Screens.view<RecyclerView>(page, "recycler_view")
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Screens.waitFor(page, "All comments (3)")
        list.scrollToPosition(0)
        val footer = {
            Screens.find(page.window.decorView) { DataBindingUtil.getBinding<ViewDataBinding>(it) is ArticleFooterBinding }
                ?.let { DataBindingUtil.getBinding<ArticleFooterBinding>(it)!!.commentCountView.text.toString() }
        }
        assertEquals("3", waitFor("3", footer))
    }

    /** Opens the header's sort menu and picks the order titled [title]. */
    private fun pick(page: FragmentActivity, title: String) {
        Screens.click(page, "button_sort")
        val menu = shadowOf(Screens.app).latestPopupWindow.contentView as ListView
        val position = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as k).s() == title }
        menu.performItemClick(menu.adapter.getView(position, null, menu), position, position.toLong())
        Screens.settle()
    }

    private fun <T> waitFor(expected: T, value: () -> T): T {
        val end = System.currentTimeMillis() + 5000
        while (value() != expected && System.currentTimeMillis() < end) Screens.settle(100)
        return value()
    }
}
