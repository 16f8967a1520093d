package com.oplus.community.publisher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.dalreren.perftest.BaseEditorInsertBarBinding
import com.dalreren.perftest.DraftContentUtils
import com.oplus.community.circle.ui.fragment.mentionuser.MentionUserFragment
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.profile.Screens
import com.oplus.community.publisher.PublishScreens.edits
import com.oplus.community.publisher.PublishScreens.fragments
import com.oplus.community.publisher.PublishScreens.settle
import com.oplus.community.publisher.ui.activity.PublishArticleActivity
import com.oplus.community.publisher.ui.fragment.circle.CircleSelectListPanelFragment
import com.oplus.community.publisher.ui.fragment.cover.ThreadsCoverFragment
import com.oplus.community.publisher.ui.fragment.settings.SettingsPanelFragment
import com.oplus.community.publisher.ui.fragment.thread.CommonPostFragment
import com.oplus.community.start.StartRunner
import com.therouter.TheRouter
import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.PickResult
import com.oplus.microfiche.entity.ResultMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The publisher's panels, opened from the article editor as the user opens them: the circle
 * picker (a tap on the circle row, in the editor that the home's publish menu opens), the settings
 * panel and the cover picker (the feature grid's entries), the mention panel (the insert bar's @ button, its search on the
 * stand-in's users). What is picked there goes out with Post, and the API stand-in holds it.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class PublishPanelsTest {
    @After
    fun signOut() {
        Screens.signOut()
        // the AI-content switch is one flag for the process: the next editor starts unmarked
        DraftContentUtils.isChecked = false
    }

    @Test
    fun aCircleIsPickedInTheCirclePanel() {
        Screens.signInUser("token-ben")
        // as the user starts an article: the home's publish button, then Article in its menu (route publish/article)
        val main = Screens.open(TheRouter.build("main/activity"))
        Screens.settle(1000)
        Screens.click(main, "fab")
        val menu = ShadowDialog.getLatestDialog().window!!.decorView
        click(menu, main.getString(com.oplus.community.resources.R.string.nova_community_label_publisher_article))
        val screen = Screens.next() as PublishArticleActivity
        settle(40)
        val editor = PublishScreens.editor(screen)
        write(screen, "Controller grips", "Which grips last?")
        val list = editor.requireView().findViewById<RecyclerView>(R.id.rv_list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(40)

        val panel = fragments(editor.childFragmentManager).filterIsInstance<CircleSelectListPanelFragment>().single()
        click(panel.requireView(), "Gaming")
        settle(20)
        assertEquals("Gaming", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_circle_name).text.toString())

        val article = post(screen, "Controller grips")
        assertEquals(12L, article["circleId"].asLong)
        PublishScreens.remove(article["id"].asLong)
    }

    @Test
    fun theAiContentSettingGoesOutWithThePost() {
        Screens.signInUser("token-ben")
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(1, CircleInfoDTO(id = 12L)))
        val editor = PublishScreens.editor(screen)
        write(screen, "Pixel skyline", "Drawn with a model's help.")
        feature(screen, editor, "Settings")

        val panel = fragments(editor.childFragmentManager).filterIsInstance<SettingsPanelFragment>().single()
        click(panel.requireView(), "Post settings")
        settle(20)
        val ai = views(panel.requireView()).filterIsInstance<CompoundButton>().single { it.isShown }
        if (!ai.isChecked) ai.performClick()
        settle(10)

        val article = post(screen, "Pixel skyline")
        assertEquals(1, article["aigcType"].asInt)
        PublishScreens.remove(article["id"].asLong)
    }

    @Test
    fun aCoverIsCutFromTheArticlesPicture() {
        val app = RuntimeEnvironment.getApplication()
        Screens.signInUser("token-ben")
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(1, CircleInfoDTO(id = 12L)))
        val editor = PublishScreens.editor(screen)
        write(screen, "Arcade night", "Neon everywhere.")
        editor.insertMedia(false)
        settle(10)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.run { performItemClick(adapter.getView(0, null, this), 0, 0) }
        settle(10)
        val picker = shadowOf(screen).nextStartedActivityForResult
        val picked = PickResult(false, listOf(ResultMedia(Uri.fromFile(png(app.cacheDir, "arcade.png")), Microfiche.MediaType.IMAGE)))
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, picked.writeToIntent(Intent()))
        settle(60)

        feature(screen, editor, "Select cover")
        val cover = fragments(editor.childFragmentManager).filterIsInstance<ThreadsCoverFragment>().single()
        val images = cover.requireView().findViewById<RecyclerView>(R.id.rv_images)
        assertEquals("the add entry and the article's picture", 2, images.adapter!!.itemCount)
        images.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle(40)
        val crop = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png(app.cacheDir, "arcade-cut.png"))))
        settle(60)
        cover.getToolbar().menu.performIdentifierAction(R.id.menu_confirm, 0)
        settle(10)

        val article = post(screen, "Arcade night")
        assertTrue(article.toString(), article["coverInfo"]?.isJsonObject == true)
        PublishScreens.remove(article["id"].asLong)
    }

    @Test
    fun usersPickedInTheMentionPanelGoOutWithTheArticle() {
        Screens.signInUser("token-ben")
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(1, CircleInfoDTO(id = 12L)))
        val editor = PublishScreens.editor(screen)
        write(screen, "Night market", "Met ")
        val text = edits(screen.window.decorView)[1]
        // a tap right of the text puts the cursor at its end (a phone's screen is in touch mode)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        PublishScreens.touch(screen, text, text.width - 10f)
        val mention = DataBindingUtil.findBinding<BaseEditorInsertBarBinding>(editor.requireView().findViewById(R.id.ll_toolbar))!!.userButton
        for (name in listOf("Ava", "Cleo")) {
            mention.performClick()
            settle(20)
            val panel = fragments(editor.childFragmentManager).filterIsInstance<MentionUserFragment>().single().requireView()
            panel.findViewById<EditText>(R.id.search_view).setText(name)
            assertTrue(Screens.waitUntil(5_000) { Screens.texts(panel) == listOf(name, "Cancel", name) })
            click(panel, name)
            settle(20)
        }
        assertEquals("Met @Ava @Cleo ", text.text.toString())

        val content = post(screen, "Night market").also { PublishScreens.remove(it["id"].asLong) }["content"].asString
        assertTrue(content, content.contains("<a data-type=\"@\" data-value=\"101\">@Ava</a> <a data-type=\"@\" data-value=\"103\">@Cleo</a>"))
    }

    /** A word typed in the mention panel's search and deleted again (its delete button) leaves no error; a user is still picked. */
    @Test
    fun aSearchDeletedInTheMentionPanelLeavesNoError() {
        Screens.signInUser("token-ben")
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(1, CircleInfoDTO(id = 12L)))
        val editor = PublishScreens.editor(screen)
        write(screen, "Tea house", "With ")
        val text = edits(screen.window.decorView)[1]
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        PublishScreens.touch(screen, text, text.width - 10f)
        val mention = DataBindingUtil.findBinding<BaseEditorInsertBarBinding>(editor.requireView().findViewById(R.id.ll_toolbar))!!.userButton
        val panel = { fragments(editor.childFragmentManager).filterIsInstance<MentionUserFragment>().single().requireView() }
        mention.performClick()
        settle(20)
        panel().findViewById<EditText>(R.id.search_view).setText("de")
        assertTrue(Screens.waitUntil(5_000) { Screens.texts(panel()) == listOf("de", "Cancel", "Dee") })
        click(panel(), "Dee")
        settle(20)

        mention.performClick()
        settle(20)
        panel().findViewById<EditText>(R.id.search_view).setText("lantern")
        settle(20)
        panel().findViewById<View>(R.id.quick_delete).performClick()
        // the emptied box's search has answered: a list or an error, no longer the old "No results"
        assertTrue(Screens.waitUntil(5_000) { Screens.texts(panel()).let { it.size > 1 && "No results" !in it } })
        assertTrue(Screens.texts(panel()).toString(), "Loading failed" !in Screens.texts(panel()))
        panel().findViewById<EditText>(R.id.search_view).setText("cle")
        assertTrue(Screens.waitUntil(5_000) { Screens.texts(panel()) == listOf("cle", "Cancel", "Cleo") })
        click(panel(), "Cleo")
        settle(20)
        assertEquals("With @Dee @Cleo ", text.text.toString())
    }

    /** Types [title] and [text] into the editor's title and text rows. */
    private fun write(screen: PublishArticleActivity, title: String, text: String) {
        val edits = edits(screen.window.decorView)
        edits[0].setText(title)
        edits[1].setText(text)
        settle(10)
    }

    /** Posts, and gives back the article [title] that the circle then lists. */
    private fun post(screen: PublishArticleActivity, title: String): com.google.gson.JsonObject {
        Screens.click(screen, "post")
        settle(100)
        assertTrue("the screen stays open after posting", screen.isFinishing)
        val list = PublishScreens.get("circle/api/thread/v2/list?circleId=12&page=1&limit=50")
        return PublishScreens.rows(list).firstOrNull { it["subject"]?.asString == title } ?: throw AssertionError(list)
    }

    /** Opens the editor's feature grid and taps its entry [title]. */
    private fun feature(screen: PublishArticleActivity, editor: CommonPostFragment<*>, title: String) {
        editor.openFeatureExtends()
        settle(10)
        click(screen.window.decorView, title)
        settle(40)
    }

    private fun png(dir: File, name: String): File = File(dir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Taps the shown view holding [text], through its nearest clickable parent. */
    private fun click(root: View, text: String) {
        var view: View? = views(root).first { it is TextView && it !is EditText && it.isShown && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
