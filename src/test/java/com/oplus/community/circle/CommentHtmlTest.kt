package com.oplus.community.circle

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.dalreren.perftest.CommentData
import com.dalreren.perftest.ContentBlock
import com.oplus.community.circle.utils.CommentHelper
import com.oplus.community.data.parse.PrismBridge
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.model.entity.ocs.ImageResult
import com.oplus.richtext.core.spans.BoldStyleSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Writing a comment: the text typed (with its styles) and the picture added become the html body
 * that the comment is sent with, and that body reads back as the same text and picture.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class CommentHtmlTest {

    private fun boldHello(): Spanned = SpannableStringBuilder("Hello world").apply {
        setSpan(BoldStyleSpan(), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @Test
    fun aStyledCommentIsSentAsHtmlThatReadsBackAsTheSameText() {
        val html = CommentHelper.buildCommentHtml(CommentData(content = boldHello()), true)
        assertEquals("<p><strong>Hello</strong> world</p>", html)

        val blocks = PrismBridge.buildSpanList(html, false, null, null)
        val text = blocks.filterIsInstance<ContentBlock.TextBlock>().joinToString("") { it.text }
        assertEquals("Hello world", text)
    }

    @Test
    fun aPlainCommentIsSentAsTyped() {
        assertEquals("just text", CommentHelper.buildCommentHtml(CommentData(content = "just text")))
        assertEquals("", CommentHelper.buildCommentHtml(CommentData()))
    }

    @Test
    fun anUploadedPictureIsReferredToByItsAttachmentId() {
        val picture = AttachmentUiModel(
            LocalAttachmentInfo.createStatic(null, Uri.parse("file:///p.jpg"), Uri.parse("file:///p.jpg"), 10, 10),
            imageResult = ImageResult(url = "https://x/p.jpg", fileName = "p.jpg", fileSize = 1, imgWidth = 10, imgHeight = 10, attachId = 42L),
        )
        val html = CommentHelper.buildCommentHtml(CommentData(content = boldHello(), attachment = picture), true)
        assertTrue(html, html.startsWith("<div><p><strong>Hello</strong> world</p><img data-type=\"file\" data-value=\"42\""))

        val image = PrismBridge.buildSpanList(html, false, null, null).filterIsInstance<ContentBlock.ImageBlock>().single()
        assertTrue(image.matchesAttachId(42L))
    }
}
