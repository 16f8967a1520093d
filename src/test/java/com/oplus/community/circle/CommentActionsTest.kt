package com.oplus.community.circle

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.AiAssistItemViewModel
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.CommentInputBindingBase
import com.dalreren.perftest.CommentRequest
import com.dalreren.perftest.LayoutCommentDetailItemImageBinding
import com.dalreren.perftest.ServiceManager
import com.oplus.community.circle.repository.CircleService
import com.oplus.community.common.ui.widget.EditTextWithScrollView
import com.oplus.community.common.ui.widget.EmoticonSpanTextView
import com.oplus.community.data.repository.DefaultCommonRepository
import com.oplus.community.profile.Screens
import com.oplus.community.start.StartRunner
import com.therouter.TheRouter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * What a reader does under an article: tells the AI assistant's answer was helpful (the stand-in
 * keeps it), and sends a comment with a picture from the comment panel (uploaded, stored with the
 * comment, and shown on the comment's page), mentions the members picked with the panel's @
 * button; in a comment's row on the article page and on the comment's page, and in a reply's
 * row on the comment's page, a tap on a user it mentions opens that user's profile; the text left
 * in the panel is kept when the page is rebuilt.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35], qualifiers = "h1000dp")
class CommentActionsTest {

    @After
    fun signOut() = ArticlePages.signOut()

    private val circles get() = ServiceManager.serviceCreator.createService(CircleService::class.java)

    @Test
    fun theAiAssistantsAnswerMarkedHelpfulOnTheArticlePageIsKeptAtTheStandIn() {
        Screens.signIn("token-ai-feedback")
        // article 33 holds the AI assistant's answer 43
        val page = ArticlePages.openRows(33L, "Based on 1 source")
        val yes = Screens.find(page.window.decorView) {
            it is TextView && it.text == "Yes" && DataBindingUtil.findBinding<AiAssistItemViewModel>(it)?.helpfulView == it
        }!!
        assertTrue("the answer's Yes is not shown", yes.isShown && yes.width > 0)
        yes.performClick()
        assertTrue(Screens.waitUntil { runBlocking { circles.getComment(43L, 33L) }.data?.aigcInfo?.userFeedbackStatus == "1" })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onACommentsPageATapOnTheUserItMentionsOpensTheirProfile() {
        Screens.signIn("token-comment-mention")
        val (id, _) = ArticlePages.articleWithComment("Mentioned talk", """Ask <a data-type="@" data-value="102">@Ben</a> about grips""", 4)
        val page = ArticlePages.openRows(id, "View all 4 replies")
        val row = Screens.find(page.window.decorView) { it is TextView && it.text.contains("about grips") } as TextView
        ArticlePages.tap(page, row, "@Ben")
        Screens.next().let { assertEquals(102L, it.intent.getLongExtra("key_user_id", 0L)); it.finish() }
        val detail = ArticlePages.detail(id, page)
        val text = Screens.find(detail.window.decorView) { it is EmoticonSpanTextView && it.text.contains("about grips") } as TextView
        ArticlePages.tap(detail, text, "grips")
        assertNull(shadowOf(Screens.app).nextStartedActivity)
        ArticlePages.tap(detail, text, "@Ben")
        val profile = Screens.next()
        assertEquals(102L, profile.intent.getLongExtra("key_user_id", 0L))
        Screens.waitFor(profile, "Ben")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCommentMentionsTheMembersPickedWithTheCommentBoxsAtButton() {
        // the user follows Ava and Cleo: the picker lists both
        Screens.signIn("token-comment-at-pick")
        runBlocking { DefaultCommonRepository().followSb(101L); DefaultCommonRepository().followSb(103L) }
        val id = ArticlePages.publish("Tide talk", "Tide talk below")
        val page = ArticlePages.open(id, "Tide talk below")
        val panel = ArticlePages.panel(page)
        fun type(text: String) = panel.root.findFocus().onCreateInputConnection(EditorInfo())!!.commitText(text, 1)
        type("Ask")
        pick(page, panel, "Ava")
        type("and")
        // the picker closed without a pick adds nothing
        pick(page, panel, null)
        pick(page, panel, "Cleo")
        type("about the tide")
        assertEquals("Ask @Ava and @Cleo about the tide", panel.editText.text.toString())
        panel.sendButton.performClick()
        var content = ""
        assertTrue(Screens.waitUntil { content = runBlocking { circles.getCommentListForLatest(id, 1, 20) }.data?.list?.firstOrNull()?.content.orEmpty(); "about the tide" in content })
        assertTrue(content, "data-value=\"101\"" in content && "data-value=\"103\"" in content)
        // in the comment's row, each mention opens its user's profile
        val rows = ArticlePages.openRows(id, "Ask @Ava and @Cleo about the tide")
        val row = Screens.find(rows.window.decorView) { it is TextView && it.text.contains("about the tide") } as TextView
        for ((name, user) in listOf("@Ava" to 101L, "@Cleo" to 103L)) {
            ArticlePages.tap(rows, row, name)
            Screens.next().let { assertEquals(user, it.intent.getLongExtra("key_user_id", 0L)); it.finish() }
        }
    }

    /** Presses the panel's @ button and picks [name] in the member picker it opens (with null, closes the picker without picking). */
    private fun pick(page: Activity, panel: CommentInputBindingBase, name: String?) {
        assertTrue(panel.userButton.isShown && panel.userButton.width > 0)
        panel.userButton.performClick()
        Screens.settle()
        val request = shadowOf(page).nextStartedActivityForResult!!.intent
        val picker = Screens.next()
        if (name == null) {
            for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) picker.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        } else {
            Screens.waitFor(picker, name)
            val rows = picker.findViewById<RecyclerView>(android.R.id.list)
            Screens.find(rows) { it.parent === rows && name in Screens.texts(it) }!!.performClick()
        }
        Screens.settle()
        assertTrue(picker.isFinishing)
        shadowOf(page).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Screens.settle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onACommentsPageATapOnTheUserAReplyMentionsOpensTheirProfile() {
        Screens.signIn("token-reply-mention")
        val (id, comment) = ArticlePages.articleWithComment("Answered tides", "Who knows the tides", 2)
        val mentioned = listOf(101L to "Ava", 103L to "Cleo")
        mentioned.forEachIndexed { n, (uid, name) ->
            runBlocking { circles.commentOnArticle(CommentRequest(type = 1, tid = id, parentCid = comment, content = """Answer ${n + 3}: ask <a data-type="@" data-value="$uid">@$name</a> at the pier""")) }
        }
        val detail = ArticlePages.detail(id)
        val replies = mentioned.map { (uid, name) ->
            val text = Screens.find(detail.window.decorView) { it is EmoticonSpanTextView && it.text.contains("@$name") } as TextView
            ArticlePages.tap(detail, text, "@$name")
            Screens.next().let { assertEquals(uid, it.intent.getLongExtra("key_user_id", 0L)); it.finish() }
            text
        }
        // a tap on a reply's plain text still opens the comment panel for a reply to it
        ArticlePages.tap(detail, replies.last(), "pier")
        assertNull(shadowOf(Screens.app).nextStartedActivity)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue("the plain text's tap opened no panel", sheet != null && sheet.isShowing)
        val box = Screens.find(sheet.window!!.decorView) { it is EditTextWithScrollView } as TextView
        assertTrue("the panel is not aimed at the reply: ${box.hint}", box.isShown && box.hint.startsWith("Reply to "))
    }

    @Test
    fun aCommentsTextLeftInThePanelIsStillThereAfterTheArticlePageIsRecreated() {
        Screens.signIn("token-comment-draft-kept")
        val id = ArticlePages.publish("Drafted talk", "Drafted talk below")
        ArticleNavigator.openArticle(Screens.app, id, null)
        val opened = shadowOf(Screens.app).nextStartedActivity
        val controller = Robolectric.buildActivity(Class.forName(opened.component!!.className) as Class<out FragmentActivity>, opened).setup()
        Screens.waitFor(controller.get(), "Drafted talk below")
        ArticlePages.panel(controller.get()).editText.setText("Half a thought")
        ShadowDialog.getLatestDialog().dismiss()
        Screens.settle()
        // the page is rebuilt (as on a rotation): the panel opens again on the text left in it
        controller.recreate()
        Screens.waitFor(controller.get(), "Drafted talk below")
        assertEquals("Half a thought", ArticlePages.panel(controller.get()).editText.text.toString())
    }

    @Test
    fun aCommentSentWithAPictureIsStoredWithItAndItsPageShowsIt() {
        Screens.signIn("token-comment-picture")
        val id = ArticlePages.publish("Pictured talk", "Pictured talk below")
        val page = ArticlePages.open(id, "Pictured talk below")
        val panel = ArticlePages.panel(page)
        panel.imageButton.performClick()
        Screens.settle()
        // the photo picker hands back the picture the user picks
        val picker = shadowOf(page).nextStartedActivityForResult!!.intent
        val photo = File(page.cacheDir, "comment-photo.png")
        photo.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // the panel's picture row shows it while it uploads, and once it is up
        val row = panel.attachmentBinding
        Screens.settle()
        assertTrue(row.root.isShown && row.thumbnail.drawable != null)
        assertTrue("the picture was not uploaded", Screens.waitUntil { row.progressIndicator.visibility == View.GONE })
        panel.editText.setText("With a picture")
        panel.sendButton.performClick()
        var comment: com.oplus.community.model.entity.CommentDTO? = null
        assertTrue(Screens.waitUntil {
            comment = runBlocking { circles.getCommentListForLatest(id, 1, 20) }.data?.list?.firstOrNull()
            comment?.attachmentList?.size == 1
        })
        // the comment's page shows its picture
        val detail = Screens.open(TheRouter.build("circle/comment").withLong("key_comment_id", comment!!.id).withLong("key_article_id", id))
        Screens.waitFor(detail, "With a picture")
        assertTrue("the comment's page shows no picture", Screens.waitUntil {
            val image = Screens.find(detail.window.decorView) { (DataBindingUtil.findBinding<ViewDataBinding>(it) as? LayoutCommentDetailItemImageBinding)?.image == it }
            image != null && image.isShown && (image as android.widget.ImageView).drawable != null
        })
    }
}
