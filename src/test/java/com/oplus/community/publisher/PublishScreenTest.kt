package com.oplus.community.publisher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Spanned
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.test.platform.app.InstrumentationRegistry
import com.dalreren.perftest.BaseEditorInsertBarBinding
import com.oplus.community.circle.ArticlePages
import com.oplus.community.circle.ui.fragment.mentionuser.MentionUserFragment
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.profile.Screens
import com.oplus.community.publisher.PublishScreens.edits
import com.oplus.community.publisher.PublishScreens.settle
import com.oplus.community.publisher.PublishScreens.touch
import com.oplus.community.start.StartRunner
import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.PickResult
import com.oplus.microfiche.entity.ResultMedia
import com.oplus.microfiche.ui.GalleryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Publishing an article from its screen: PublishArticleActivity, opened from a circle's page,
 * shows the editor's rows; a title and a text are typed, a picture picked in the media picker
 * comes back into the text, and the Post button uploads it and creates the article, which the circle
 * then lists. Tapped, the title and the text take the cursor, and the styles of the font panel reach
 * the words selected there, on the article's page too; a user picked with @ takes such a word's place.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class PublishScreenTest {
    @After
    fun signOut() = Screens.signOut()

    @Test
    fun anArticleWithAPictureIsPublishedFromItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        Screens.signInUser("token-ben")
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(1, CircleInfoDTO(id = 11L)))

        val edits = edits(screen.window.decorView)
        assertEquals("the editor shows no title and text rows", 2, edits.size)
        edits[0].setText("Blue hour")
        edits[1].setText("Shot at dusk from the pier.")
        settle(10)

        val editor = PublishScreens.editor(screen)
        editor.insertMedia(false)
        settle(10)
        // the sources the dialog offers: the media picker first, then the camera
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.run { performItemClick(adapter.getView(0, null, this), 0, 0) }
        settle(10)
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(GalleryActivity::class.java.name, picker.intent.component?.className)
        val image = File(app.cacheDir, "dusk.png")
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = PickResult(false, listOf(ResultMedia(Uri.fromFile(image), Microfiche.MediaType.IMAGE)))
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, picked.writeToIntent(Intent()))
        settle(60)

        Screens.click(screen, "post")
        settle(100)
        assertTrue("the screen stays open after posting", screen.isFinishing)
        val list = PublishScreens.get("circle/api/thread/v2/list?circleId=11&page=1&limit=50")
        val article = list.substringAfter("\"subject\":\"Blue hour\"", "").substringBefore("\"publishUserInfo\"")
        assertTrue(list, article.contains("Shot at dusk from the pier.") && article.contains("\"attachmentList\":[{"))
        PublishScreens.remove(PublishScreens.rows(list).first { it["subject"]?.asString == "Blue hour" }["id"].asLong)
    }

    /** Native graphics: the words measured as on a phone, so that a long press lands on the word it means. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFontPanelsStylesReachTheTappedTextAndTheArticlePage() {
        Screens.signInUser("token-ben")
        // a phone's screen is in touch mode once touched (Robolectric's windows are not, unless told)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(1, CircleInfoDTO(id = 11L)))
        val (title, body) = edits(screen.window.decorView)
        touch(screen, title)
        assertSame("a tap puts the cursor in the title", title, screen.window.decorView.findFocus())
        type(screen, "Tide tables")
        touch(screen, body)
        type(screen, "Low water at dawn")
        // the keyboard's Enter (a newline typed as text goes out as this key, RichInputConnectionWrapper)
        for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) screen.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_ENTER))
        type(screen, "High water at noon")

        // a long press selects "water"; the font panel makes it bold, green and large; "noon", tapped and long pressed, blue
        touchWord(screen, body, "water", 1000)
        for (button in listOf("iv_edit_font", "btn_bold", "btn_color_2", "btn_font_large")) touch(screen, Screens.view(screen, button))
        touchWord(screen, body, "noon")
        touchWord(screen, body, "noon", 1000)
        touch(screen, Screens.view(screen, "btn_color_3"))
        Screens.click(screen, "post")
        settle(100)
        val list = PublishScreens.get("circle/api/thread/v2/list?circleId=11&page=1&limit=50")
        val article = PublishScreens.rows(list).first { it["subject"]?.asString == "Tide tables" }
        val content = article["content"].asString
        assertTrue(content, content.contains("<strong><span class=\"text-color-4FD155\"><span class=\"text-size-22.0\">water</span></span></strong>"))
        assertTrue(content, content.contains("<span class=\"text-color-39698C\">noon</span>"))

        val page = ArticlePages.open(article["id"].asLong, "Tide tables")
        fun styles(word: String) = (Screens.find(page.window.decorView) { it is TextView && it.text.contains(word) } as TextView).text
            .let { it as Spanned }.let { it.getSpans(it.indexOf(word), it.indexOf(word) + word.length, Any::class.java) }.map { it.javaClass.simpleName }.toSet()
        assertEquals(setOf("BoldStyleSpan", "TextForegroundColorSpan", "TextSizeSpan"), styles("water"))
        assertEquals(setOf("TextForegroundColorSpan", "TextSizeSpan"), styles("noon"))
        PublishScreens.remove(article["id"].asLong)
    }

    /**
     * A word long pressed and made bold in the font panel (then another, coloured), still selected,
     * gives its place to the user picked with @, on the screen and in the posted article.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMentionPickedOverAStyledWordTakesItsPlace() {
        Screens.signInUser("token-ben")
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(1, CircleInfoDTO(id = 11L)))
        val (title, body) = edits(screen.window.decorView)
        touch(screen, title)
        type(screen, "Market day")
        touch(screen, body)
        type(screen, "Thanks water and bread")
        val editor = PublishScreens.editor(screen)
        val mention = DataBindingUtil.findBinding<BaseEditorInsertBarBinding>(editor.requireView().findViewById(R.id.ll_toolbar))!!.userButton
        for ((word, style, name) in listOf(Triple("water", "btn_bold", "Ava"), Triple("bread", "btn_color_2", "Cleo"))) {
            touchWord(screen, body, word, 1000)
            for (button in listOf("iv_edit_font", style)) touch(screen, Screens.view(screen, button))
            touch(screen, mention)
            settle(20)
            val panel = PublishScreens.fragments(editor.childFragmentManager).filterIsInstance<MentionUserFragment>().single().requireView()
            panel.findViewById<EditText>(R.id.search_view).setText(name)
            assertTrue(Screens.waitUntil(5_000) { Screens.texts(panel) == listOf(name, "Cancel", name) })
            var user = Screens.find(panel) { it is TextView && it !is EditText && it.text.toString() == name }
            while (!user!!.isClickable) user = user.parent as View
            user.performClick()
            settle(20)
        }
        assertEquals("Thanks @Ava  and @Cleo ", body.text.toString())

        Screens.click(screen, "post")
        settle(100)
        val list = PublishScreens.get("circle/api/thread/v2/list?circleId=11&page=1&limit=50")
        val article = PublishScreens.rows(list).first { it["subject"]?.asString == "Market day" }
        PublishScreens.remove(article["id"].asLong)
        val content = article["content"].asString
        assertTrue(content, content.contains("data-value=\"101\">@Ava</a>") && content.contains("data-value=\"103\">@Cleo</a>"))
        assertTrue(content, !content.contains("water") && !content.contains("bread"))
    }

    /** A finger on [word] of [text] (its second letter). */
    private fun touchWord(screen: Activity, text: EditText, word: String, holdMs: Int = 0) {
        val at = text.text.indexOf(word) + 1
        val line = text.layout.getLineForOffset(at)
        touch(screen, text, text.totalPaddingLeft + text.layout.getPrimaryHorizontal(at) - text.scrollX,
            text.totalPaddingTop + (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f - text.scrollY, holdMs)
    }

    /** [text] typed by the keyboard into the text that has the cursor. */
    private fun type(screen: Activity, text: String) {
        screen.window.decorView.findFocus().onCreateInputConnection(EditorInfo())!!.commitText(text, 1)
        settle(5)
    }
}
