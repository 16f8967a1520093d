package com.oplus.community.sticker

import android.net.Uri
import android.text.Spanned
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.dalreren.perftest.StickerImageSpan
import com.oplus.community.foundation.ApiStandInRule
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.sticker.core.StickerManager
import com.oplus.community.sticker.ui.entity.ImageSticker
import com.oplus.community.sticker.ui.entity.StickerPack
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The sticker panel: the sticker manager loads the server's image packs (through the program's own
 * sticker repository and StickerService, from the API stand-in) for the panel's pages; an image
 * sticker commits itself into the editor as its "[name]" text under a sticker span, and shows its
 * preview from its pack's folder once the pack is downloaded, else from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class StickerPanelTest {
    @get:Rule
    val api = ApiStandInRule()

    @Test
    fun loadsTheServersImagePacksForThePanel() = runBlocking {
        StickerManager.loadStickers()
        val packs = withTimeout(10_000) { StickerManager.stickerPacks().first { it.isNotEmpty() } }
        val cats = packs.single { it.name == "Cats" }
        assertEquals(51L, cats.id)
        assertEquals(StickerPack.Type.TYPE_IMAGE, cats.type)
        assertTrue(cats.iconUri.toString().endsWith("stickers-51.png"))
        // the pack's stickers in their order; not downloaded, so their previews come from the server
        val stickers = cats.stickers!!.map { it as ImageSticker }
        assertEquals(listOf("Cat 1", "Cat 2"), stickers.map { it.name })
        assertEquals(Uri.parse(stickers[0].previewUrl), stickers[0].getPreviewUri(RuntimeEnvironment.getApplication()))
        assertEquals("Cats", stickers[0].stickerPackName)
    }

    @Test
    fun anImageStickerCommitsItsNameUnderAStickerSpan() {
        val context = RuntimeEnvironment.getApplication()
        val sticker = ImageSticker(511, "Cat 1", null, "cat_1_preview.png", "cat_1.png",
            "https://stickers.test/cat_1.png", "https://stickers.test/cat_1_preview.png")
        val editText = EditText(context)
        val editorInfo = EditorInfo()
        sticker.commitToInputConnection(context, editText.onCreateInputConnection(editorInfo), editorInfo)

        val text = editText.text
        assertEquals("[Cat 1]", text.toString())
        val span = text.getSpans(0, text.length, StickerImageSpan::class.java).single()
        assertEquals(511L, span.stickerId)
        assertEquals(0, text.getSpanStart(span))
        assertEquals(text.length, text.getSpanEnd(span))
        assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, text.getSpanFlags(span) and Spanned.SPAN_POINT_MARK_MASK)
    }

    @Test
    fun aStickerShowsItsDownloadedFileElseItsAddressOnTheServer() {
        val context = RuntimeEnvironment.getApplication()
        val sticker = ImageSticker(512, "Cat 2", "pack-51", "cat_2_preview.png", "cat_2.png",
            "https://stickers.test/cat_2.png", "https://stickers.test/cat_2_preview.png")
        assertEquals(Uri.parse("https://stickers.test/cat_2_preview.png"), sticker.getPreviewUri(context))

        val folder = File(StickerManager.stickerRootDir(context), "pack-51").apply { mkdirs() }
        val preview = File(folder, "cat_2_preview.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        assertEquals(Uri.fromFile(preview), sticker.getPreviewUri(context))
        assertEquals(Uri.parse("https://stickers.test/cat_2.png"), sticker.getStickerUri(context))
    }
}
