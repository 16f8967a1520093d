package com.oplus.community.publisher

import android.app.Application
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.BundleCompat
import com.dalreren.perftest.AccountManager2
import com.google.android.material.tabs.TabLayout
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.profile.Screens
import com.oplus.community.publisher.PublishScreens.edits
import com.oplus.community.publisher.PublishScreens.fragments
import com.oplus.community.publisher.PublishScreens.settle
import com.oplus.community.publisher.ui.fragment.thread.CommonPostFragment
import com.oplus.community.start.StartRunner
import com.oplus.community.sticker.ui.StickerGridFragment
import com.oplus.community.sticker.ui.entity.StickerPack
import com.oplus.community.sticker.ui.widget.StickerPanelView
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
 * Publishing a moment from its screen: PublishArticleActivity opened for a moment in a circle
 * shows its text row; the typed text goes out with Post, and the circle then lists the moment
 * with that text; a sticker picked in the editor's sticker panel goes out with it as its img, and
 * a long-pressed one shows its preview; a link added in the insert bar's link panel goes into the
 * text as a link.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class PublishMomentTest {
    @After
    fun signOut() = Screens.signOut()

    @Test
    fun aMomentIsPublishedWithItsText() {
        Screens.signInUser("token-ben")
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(2, CircleInfoDTO(id = 12L)))

        val edits = edits(screen.window.decorView)
        assertEquals("the moment editor shows one text row", 1, edits.size)
        edits[0].setText("Low tide at the harbour wall")
        settle(10)

        val editor = PublishScreens.editor(screen)
        editor.postThread()
        settle(100)
        assertTrue("the screen stays open after posting", screen.isFinishing)
        val list = PublishScreens.get("circle/api/thread/v2/list?circleId=12&page=1&limit=50")
        val moment = PublishScreens.rows(list).firstOrNull { it["content"]?.asString?.contains("Low tide at the harbour wall") == true }
        assertEquals(list, 2, moment?.get("type")?.asInt)
        PublishScreens.remove(moment!!["id"].asLong)
    }

    @Test
    fun aStickerPickedInThePanelGoesOutWithTheMoment() {
        Screens.signInUser("token-ben")
        // as the main screen does, the global settings (with the stickers a moment may hold) are fetched
        val presenter = AccountManager2.obtainGlobalPresenter()
        presenter.fetchGlobalSettings()
        Screens.waitUntil { presenter.getGlobalSettings() != null }
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(2, CircleInfoDTO(id = 12L)))
        val text = edits(screen.window.decorView).single()
        text.requestFocus()
        text.setText("Cats at noon ")
        text.setSelection(text.length())
        settle(10)

        val editor = PublishScreens.editor(screen)
        catsSticker(editor).performClick()
        settle(10)
        assertEquals("Cats at noon [Cat 1]", text.text.toString())

        editor.postThread()
        settle(100)
        assertTrue("the screen stays open after posting", screen.isFinishing)
        val list = PublishScreens.get("circle/api/thread/v2/list?circleId=12&page=1&limit=50")
        val moment = PublishScreens.rows(list).firstOrNull { it["content"]?.asString?.contains("Cats at noon") == true }
        val content = moment?.get("content")?.asString.orEmpty()
        assertTrue(list, content.contains("data-type=\"sticker_self\"") && content.contains("data-value=\"511\""))
        PublishScreens.remove(moment!!["id"].asLong)
    }

    @Test
    fun aLongPressedStickerShowsItsPreview() {
        Screens.signInUser("token-ben")
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(2, CircleInfoDTO(id = 12L)))
        assertTrue(catsSticker(PublishScreens.editor(screen)).performLongClick())
        settle(10)
        // the preview's balloon over the sticker shows its image
        val preview = shadowOf(Screens.app as Application).latestPopupWindow
        assertTrue("no preview is shown", preview?.isShowing == true)
        assertTrue(views(preview!!.contentView).any { it is ImageView })
    }

    /** The first sticker of the "Cats" pack, in the panel of the insert bar's sticker button (its tabs: the server's packs). */
    private fun catsSticker(editor: CommonPostFragment<*>): View {
        editor.insertSticker()
        settle(20)
        val panel = editor.requireView().findViewById<StickerPanelView>(R.id.stickerPanelView)
        assertTrue("the sticker panel is not shown", panel.isShown)
        val tabs = views(panel).filterIsInstance<TabLayout>().single()
        Screens.waitUntil { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == "Cats" } }
        tabs.getTabAt((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == "Cats" })!!.select()
        settle(20)
        val cats = fragments(editor.childFragmentManager).filterIsInstance<StickerGridFragment>()
            .single { BundleCompat.getParcelable(it.requireArguments(), "sticker_pack", StickerPack::class.java)?.name == "Cats" }
        return views(cats.requireView()).first { it.hasOnClickListeners() }
    }

    @Test
    fun aLinkAddedInTheLinkPanelGoesIntoTheText() {
        Screens.signInUser("token-ben")
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(2, CircleInfoDTO(id = 12L)))
        val text = edits(screen.window.decorView).single()
        text.requestFocus()
        text.setText("See ")
        text.setSelection(text.length())
        settle(10)

        // the insert bar's link button: the panel takes the address and the text, and its Done adds them
        PublishScreens.editor(screen).insertLink()
        settle(20)
        val panel = ShadowDialog.getLatestDialog()
        fun id(name: String) = screen.resources.getIdentifier(name, "id", screen.packageName)
        panel.findViewById<EditText>(id("link_title_input")).setText("https://example.org/night")
        panel.findViewById<EditText>(id("link_url_input")).setText("Night walk")
        settle(5)
        assertTrue(panel.findViewById<Toolbar>(id("toolbar")).menu.performIdentifierAction(id("menu_confirm"), 0))
        settle(20)
        assertFalse("the link panel stays open", panel.isShowing)
        assertEquals("See Night walk ", text.text.toString())
        val link = text.text.getSpans(0, text.length(), URLSpan::class.java).single()
        assertEquals("https://example.org/night", link.url)
        assertEquals("Night walk", text.text.subSequence(text.text.getSpanStart(link), text.text.getSpanEnd(link)).toString())
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
