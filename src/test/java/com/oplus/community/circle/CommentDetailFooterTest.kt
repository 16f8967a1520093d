package com.oplus.community.circle

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dalreren.perftest.CommentInputBindingBase
import com.dalreren.perftest.CommentItemBindingBase
import com.dalreren.perftest.ServiceManager
import com.oplus.community.circle.ArticlePages.articleWithComment
import com.oplus.community.circle.ArticlePages.detail
import com.oplus.community.circle.repository.CircleService
import com.oplus.community.common.ui.widget.EditTextWithScrollView
import com.oplus.community.profile.Screens
import com.oplus.community.start.StartRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The foot of the comment on its detail page (layout_comment_detail_footer, CommentItemBinding2):
 * the comment's time, and a tap on it that opens the comment panel for a reply to that comment,
 * also on a page that a link opened (no circle permission handed over).
 */
@RunWith(StartRunner::class)
@Config(sdk = [35], qualifiers = "h1000dp")
class CommentDetailFooterTest {

    @After
    fun signOut() = ArticlePages.signOut()

    @Test
    fun theCommentsFootShowsItsTimeAndATapOnItRepliesToTheComment() {
        Screens.signIn("token-detail-footer-replier")
        val (id, comment) = articleWithComment("Footed talk", "Answer me from my foot", 4)
        val detail = detail(id)
        val foot = Screens.find(detail.window.decorView) { DataBindingUtil.getBinding<ViewDataBinding>(it) is CommentItemBindingBase }
            .let { DataBindingUtil.getBinding<CommentItemBindingBase>(it!!)!! }
        assertEquals("Just now", foot.timeView.text.toString())

        // the tap opens the panel, and what is sent from it is a reply under the comment
        foot.root.performClick()
        Screens.settle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        val panel = DataBindingUtil.findBinding<CommentInputBindingBase>(Screens.find(sheet.window!!.decorView) { it is EditTextWithScrollView }!!)!!
        panel.editText.setText("Answered from the foot")
        panel.sendButton.performClick()
        val circles = ServiceManager.serviceCreator.createService(CircleService::class.java)
        assertTrue(Screens.waitUntil {
            runBlocking { circles.getReplyList(comment, 1, 20, false) }.data!!.list.any { it.content.orEmpty().contains("Answered from the foot") }
        })
    }

    @Test
    fun openedFromALinkTheCommentsFootRepliesToTheComment() {
        Screens.signIn("token-detail-footer-linker")
        val (id, comment) = articleWithComment("Linked talk", "Answer me from a link", 1)
        // the link as the host hands it to the program (HandleLinkActivity, then LinkUtils' /app/comment)
        val link = Uri.parse(System.getProperty("community.api.baseUrl") + "app/comment?commentId=$comment&threadId=$id")
        val intent = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = Screens.app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.component = ComponentName(target.packageName, target.name)
        Robolectric.buildActivity(Class.forName(target.name).asSubclass(Activity::class.java), intent).setup()
        val detail = Screens.next()
        assertEquals(CommentDetailActivity::class.java, detail.javaClass)
        Screens.waitFor(detail, "Answer 1")
        val foot = Screens.find(detail.window.decorView) { DataBindingUtil.getBinding<ViewDataBinding>(it) is CommentItemBindingBase }!!
        foot.performClick()
        Screens.settle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue("the foot's tap opened no panel", sheet != null && sheet.isShowing)
        val panel = DataBindingUtil.findBinding<CommentInputBindingBase>(Screens.find(sheet.window!!.decorView) { it is EditTextWithScrollView }!!)!!
        panel.editText.setText("Answered from a link")
        panel.sendButton.performClick()
        val circles = ServiceManager.serviceCreator.createService(CircleService::class.java)
        assertTrue(Screens.waitUntil {
            runBlocking { circles.getReplyList(comment, 1, 20, false) }.data!!.list.any { it.content.orEmpty().contains("Answered from a link") }
        })
    }
}
