package com.oplus.community.publisher

import android.content.Context
import android.text.Spanned
import android.text.style.BulletSpan
import org.robolectric.RuntimeEnvironment
import com.dalreren.perftest.ContentBlock
import com.dalreren.perftest.FilterStyle
import com.dalreren.perftest.RichText
import com.dalreren.perftest.StickerImageSpan
import com.dalreren.perftest.TopicClickableSpan
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.richtext.core.spans.AlignSpan
import com.oplus.richtext.core.spans.BoldStyleSpan
import com.oplus.richtext.core.spans.NormalURLSpan
import com.oplus.richtext.core.spans.TextForegroundColorSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A post's html, as the editor writes it, is read back into blocks through the program's own rich
 * text parser (RichText, its tag parsers and span builder): paragraphs, styles, links, topics,
 * stickers, lists, videos and the hidden part each come out as the block or span they stand for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class RichTextParseTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun parse(html: String, filter: FilterStyle? = null) =
        RichText.fromHtml(html).build(context, filter).richList

    private inline fun <reified T> Spanned.spanOver(text: String): T? {
        val start = toString().indexOf(text)
        return getSpans(start, start + text.length, T::class.java)
            .firstOrNull { getSpanStart(it) == start && getSpanEnd(it) == start + text.length }
    }

    @Test
    fun aPostsHtmlComesBackAsItsBlocksAndSpans() {
        val blocks = parse(
            "<p>Hello <strong>world</strong></p>" +
                "<div style=\"text-align: center\"><span style=\"color: #FF8800\">orange</span> and " +
                "<a data-type=\"link\" data-value =\"https://example.org\">a link</a></div>" +
                "<p><a data-type=\"topic\" data-value =\"42\">#news</a>" +
                "<img data-type=\"sticker_self\" data-value=\"7\" data-name=\"smile\" src=\"https://cdn/s.png\" /></p>" +
                "<video data-type=\"file\" data-value=\"99\"></video>" +
                "<hiddenshed>"
        )
        val texts = blocks.filterIsInstance<ContentBlock.TextBlock>()
        assertEquals(listOf("Hello world", "orange and a link", "#news[smile]"), texts.map { it.text })

        val first = texts[0].spannedText
        assertTrue(first.spanOver<BoldStyleSpan>("world") != null)
        assertTrue(first.spanOver<BoldStyleSpan>("Hello ") == null)

        val second = texts[1].spannedText
        assertEquals(0xFFFF8800.toInt(), second.spanOver<TextForegroundColorSpan>("orange")!!.color)
        assertEquals("https://example.org", second.spanOver<NormalURLSpan>("a link")!!.url)
        assertTrue(second.getSpans(0, second.length, AlignSpan::class.java).isNotEmpty())

        val third = texts[2].spannedText
        assertEquals("42", third.spanOver<TopicClickableSpan>("#news")!!.topic)
        assertEquals(7L, third.spanOver<StickerImageSpan>("[smile]")!!.stickerId)

        val video = blocks.filterIsInstance<ContentBlock.MediaBlock.InStation>().single()
        assertEquals("99", video.dataValue)
        assertEquals(ContentBlock.HiddenContentPrompt, blocks.last())

        val twoParagraphs = RichText.fromHtml("<p>a</p><p>b <em>c</em></p>").build(context, null)
        assertEquals("a\nb c", twoParagraphs.toPlainText(context))
        assertEquals("a b c", twoParagraphs.toPlainText(context, nobr = true))
    }

    @Test
    fun listItemsAreMarkedAndFilteredTextKeepsOnlyWhatCanBeTapped() {
        val list = parse("<ul><li>one</li><li>two</li></ul>").filterIsInstance<ContentBlock.TextBlock>()
        assertEquals(listOf("\uFEFFone", "\uFEFFtwo"), list.map { it.text })
        assertTrue(list[0].spannedText.getSpans(0, list[0].spannedText.length, BulletSpan::class.java).isNotEmpty())

        val html = "<p><strong>bold</strong> <a data-type=\"link\" data-value =\"https://example.org\">link</a></p>"
        val filtered = parse(html, FilterStyle.Filtered).filterIsInstance<ContentBlock.TextBlock>().single().spannedText
        assertTrue(filtered.spanOver<BoldStyleSpan>("bold") == null)
        assertTrue(filtered.spanOver<NormalURLSpan>("link") != null)

        val plain = parse(html, FilterStyle.Excluded).filterIsInstance<ContentBlock.TextBlock>().single().spannedText
        assertEquals(0, plain.getSpans(0, plain.length, Any::class.java).size)
    }
}
