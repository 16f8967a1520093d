package com.oplus.community.circle

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.CommentInputBindingBase
import com.dalreren.perftest.CommentRequest
import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.ThreadCreateBody
import com.oplus.community.circle.repository.CircleService
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.common.ui.widget.EditTextWithScrollView
import com.oplus.community.data.repository.DefaultCommonRepository
import com.oplus.community.profile.Screens
import com.oplus.community.publisher.PublishScreens
import com.oplus.community.publisher.repository.PublisherService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog

/**
 * The steps on the article page that several tests take: a moment posted and commented on through
 * the program's own services as the signed-in user, the page opened at its comment rows, a comment's
 * detail page opened from its row, the comment panel opened from the page's comment box, and a
 * finger's tap on a word of a text.
 */
internal object ArticlePages {
    /** The moments posted here, each with its author's token, until [signOut] removes them. */
    private val published = mutableListOf<Pair<String, Long>>()

    /** Posts a moment [subject] with the text [text] to the circle [circleId]: the moment's id. */
    fun publish(subject: String, text: String, circleId: Long = 11L): Long = runBlocking {
        ServiceManager.serviceCreator.createService(PublisherService::class.java)
            .publishMoment(ThreadCreateBody(type = 2, subject = subject, content = "<p>$text</p>", circleId = circleId))
    }.data!!.toLong().also { published += OPRequestUtils.getToken() to it }

    /** Signs out once each moment posted here is removed by its author: the stand-in serves the other tests its feeds as seeded. */
    fun signOut() {
        published.forEach { (token, id) -> Screens.signIn(token); runBlocking { DefaultCommonRepository().removeArticle(0L, id) } }
        published.clear()
        Screens.signOut()
    }

    /** A new moment titled [title] with the comment [text] and [replies] replies under it: the moment's and the comment's ids. */
    fun articleWithComment(title: String, text: String, replies: Int): Pair<Long, Long> {
        val id = publish(title, "$title below")
        val circles = ServiceManager.serviceCreator.createService(CircleService::class.java)
        val comment = runBlocking { circles.commentOnArticle(CommentRequest(type = 0, tid = id, content = text)) }.data!!
        (1..replies).forEach { n -> runBlocking { circles.commentOnArticle(CommentRequest(type = 1, tid = id, parentCid = comment, content = "Answer $n")) } }
        return id to comment
    }

    /** Opens the article [id] as the program does and waits until it shows [text]. */
    fun open(id: Long, text: String): FragmentActivity {
        ArticleNavigator.openArticle(Screens.app, id, null)
        val page = Screens.next() as FragmentActivity
        Screens.waitFor(page, text)
        return page
    }

    /** Opens the article [id] and scrolls to its last comment row, once it shows [text]. */
    fun openRows(id: Long, text: String): FragmentActivity {
        ArticleNavigator.openArticle(Screens.app, id, null)
        val page = Screens.next() as FragmentActivity
        val list = Screens.view<RecyclerView>(page, "recycler_view")
        Screens.waitUntil(5000) { list.scrollToPosition(list.adapter!!.itemCount - 1); Screens.texts(page).any { it == text } }
        Screens.waitFor(page, text)
        return page
    }

    /** Opens the detail page of the article [id]'s comment from its "View all 4 replies" row on [page], once it shows its last reply. */
    fun detail(id: Long, page: FragmentActivity = openRows(id, "View all 4 replies")): FragmentActivity {
        (Screens.find(page.window.decorView) { it is TextView && it.text.toString() == "View all 4 replies" }!!.parent as View).performClick()
        val detail = Screens.next() as FragmentActivity
        Screens.waitFor(detail, "Answer 4")
        return detail
    }

    /** A finger's tap on [word] of [text], where the text's layout draws it on [page] (through the page's window; native graphics measure the words as a phone does). */
    fun tap(page: Activity, text: TextView, word: String) {
        val start = text.text.indexOf(word).also { check(it >= 0) { "no \"$word\" in ${text.text}" } }
        val line = text.layout.getLineForOffset(start)
        val x = text.layout.getPrimaryHorizontal(start) + text.paint.measureText(word) / 2 + text.totalPaddingLeft
        val y = (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f + text.totalPaddingTop
        val at = IntArray(2).also { text.getLocationInWindow(it) }
        assertTrue("\"$word\" is not on the screen", text.isShown && at[1] + y < page.window.decorView.height)
        PublishScreens.touch(page, text, x, y)
        Screens.settle()
    }

    /** Opens the comment panel from the page's comment box and returns its input binding. */
    fun panel(page: FragmentActivity): CommentInputBindingBase {
        Screens.click(page, "input_text")
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        return DataBindingUtil.findBinding(Screens.find(sheet) { it is EditTextWithScrollView }!!)!!
    }
}
