package com.oplus.richtext

import android.app.Application
import android.graphics.Paint
import android.text.TextPaint
import com.dalreren.perftest.BoldStrokeConfig
import com.oplus.richtext.core.spans.BoldStyleSpan
import com.oplus.richtext.editor.utils.Paragraph
import com.oplus.richtext.editor.utils.Selection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Rules of the rich-text editor: which paragraphs a caret or a selection reaches (paragraph styles
 * apply to those), and how bold text is drawn.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RichTextRulesTest {

    @After
    fun resetStroke() {
        BoldStrokeConfig.thinStroke = false
    }

    @Test
    fun aCaretAtAParagraphEndBelongsOnlyToTheLastParagraph() {
        val middle = Paragraph(0, 10, mIsFirst = true, mIsLast = false)
        val last = Paragraph(10, 20, mIsFirst = false, mIsLast = true)
        assertFalse(middle.overlaps(Selection(10, 10)))
        assertTrue(last.overlaps(Selection(20, 20)))
        // A selection that only touches a paragraph's edge does not reach it; a reversed one is put in order.
        assertFalse(last.overlaps(Selection(5, 10)))
        assertTrue(middle.overlaps(Selection(12, 8)))
    }

    @Test
    fun boldIsDrawnByStrokingTheGlyphs() {
        val paint = TextPaint()
        BoldStyleSpan().updateDrawState(paint)
        assertEquals(Paint.Style.FILL_AND_STROKE, paint.style)
        assertEquals(1.5f, paint.strokeWidth, 0f)
        BoldStrokeConfig.thinStroke = true
        BoldStyleSpan().updateDrawState(paint)
        assertEquals(1.1f, paint.strokeWidth, 0f)
    }
}
