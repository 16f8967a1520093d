/*
 * Derives toolbar button states from the rich text spans covering a selection and pushes them to
 * an ArticleRichToolBar. updateToolbarStyles is the entry point: it first lets
 * EditableSpanAttachment spans be expanded at a collapsed cursor, then refreshToolBar sorts the
 * spans in the selection into per-style lists, asks SpanStateQuery whether the selection lies
 * inside each style, resolves one alignment through ParagraphStyleHelper, and applies size, style,
 * colour and paragraph states in that order. Expansion runs first so the refresh reads the
 * adjusted span ranges. The object holds no mutable state, so each call works only on the editable
 * and toolbar it is given.
 */
package com.dalreren.perftest

import android.text.Editable
import android.text.Layout
import com.oplus.richtext.core.spans.AlignSpan
import com.oplus.richtext.core.spans.BoldStyleSpan
import com.oplus.richtext.core.spans.ItalicStyleSpan
import com.oplus.richtext.core.spans.StrikethroughSpan
import com.oplus.richtext.core.spans.TextForegroundColorSpan
import com.oplus.richtext.core.spans.TextSizeSpan
import com.oplus.richtext.core.spans.UnderlineSpan
import com.oplus.richtext.editor.utils.Selection
import com.oplus.richtext.editor.view.ArticleRichToolBar

/**
 * Toolbar 状态与 Span 状态的查询助手。
 */
object ToolbarStateHelper {
    /**
     * Fallback alignment used when no AlignSpan covers the selection.
     */
    private val defaultAlignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL

    /**
     * Fills the caller's collections from every RichSpan in the selection range and returns the
     * pair (quote-driven flag, paragraph-style-driven flag); a QuoteStyleSpan sets the first value
     * and a ParagraphStyleSpan the second.
     */
    private fun collectSpanStates(
        editable: Editable,
        selection: Selection,
        textSizeSpans: MutableList<TextSizeSpan>,
        boldSpans: MutableList<SpanData>,
        italicSpans: MutableList<SpanData>,
        underlineSpans: MutableList<SpanData>,
        strikethroughSpans: MutableList<SpanData>,
        fontColorSpans: MutableList<SpanData>,
        alignMap: MutableMap<Layout.Alignment, AlignSpan>
    ): Pair<Boolean, Boolean> {
        var isSetBuletBtnSelected = false
        var isSetNumberListBtnSelected = false
        val allSpans = editable.getSpans(selection.start, selection.end, RichSpan::class.java)
        allSpans?.forEach { span ->
            when (span) {
                is TextSizeSpan -> textSizeSpans.add(span)
                is BoldStyleSpan -> {
                    // Each inline style span is stored with its start offset for SpanStateQuery;
                    // TextSizeSpan entries are stored without one.
                    val start = editable.getSpanStart(span)
                    boldSpans.add(SpanData(span, start))
                }
                is ItalicStyleSpan -> {
                    val start = editable.getSpanStart(span)
                    italicSpans.add(SpanData(span, start))
                }
                is UnderlineSpan -> {
                    val start = editable.getSpanStart(span)
                    underlineSpans.add(SpanData(span, start))
                }
                is StrikethroughSpan -> {
                    val start = editable.getSpanStart(span)
                    strikethroughSpans.add(SpanData(span, start))
                }
                is ParagraphStyleSpan -> {
                    // Once a paragraph check has succeeded, later spans of the same type skip the
                    // check, so the flag can only go from false to true.
                    if (!isSetNumberListBtnSelected) {
                        isSetNumberListBtnSelected = ParagraphStyleHelper
                            .isParagraphSpanApplied(editable, span, selection)
                    }
                }
                is QuoteStyleSpan -> {
                    if (!isSetBuletBtnSelected) {
                        isSetBuletBtnSelected = ParagraphStyleHelper
                            .isParagraphSpanApplied(editable, span, selection)
                    }
                }
                is AlignSpan -> {
                    val alignment = span.alignment
                    // The first AlignSpan seen for each alignment is kept and later duplicates are
                    // ignored, giving at most one entry per alignment.
                    if (!alignMap.containsKey(alignment)) {
                        alignMap[alignment] = span
                    }
                }
                is TextForegroundColorSpan -> {
                    val start = editable.getSpanStart(span)
                    fontColorSpans.add(SpanData(span, start))
                }
            }
        }
        return Pair(isSetBuletBtnSelected, isSetNumberListBtnSelected)
    }

    private fun updateFontColorState(
        toolbar: ArticleRichToolBar,
        isSetFontColorBtnSelected: Boolean,
        fontColorSpans: List<SpanData>
    ) {
        // Outside any colour span the no-argument form is used, the same call that unmapped colour
        // indices fall back to.
        if (!isSetFontColorBtnSelected) {
            toolbar.setFontColorBtnState()
            return
        }
        // Only the first collected colour span decides the state; if there is none, the toolbar's
        // colour buttons are left untouched.
        val span = fontColorSpans.firstOrNull()?.span
        if (span !is TextForegroundColorSpan) return

        // The resolved colour maps to an index, and index n sets the nth positional flag, so index
        // 2 calls setFontColorBtnState(false, false, true); any index outside 0 to 5 takes the
        // else branch.
        val index = ColorIndexMapper.toIndex(ColorResolver.resolve(span.color))
        when (index) {
            0 ->
                toolbar.setFontColorBtnState(true)
            1 ->
                toolbar.setFontColorBtnState(false, true)
            2 ->
                toolbar.setFontColorBtnState(false, false, true)
            3 ->
                toolbar.setFontColorBtnState(false, false, false, true)
            4 ->
                toolbar.setFontColorBtnState(false, false, false, false, true)
            5 ->
                toolbar.setFontColorBtnState(false, false, false, false, false, true)
            else ->
                toolbar.setFontColorBtnState()
        }
    }

    private fun applyToolbarStates(
        toolbar: ArticleRichToolBar,
        isSetDefaultFontSize: Boolean,
        currentFontSize: Float,
        isItalic: Boolean,
        isBold: Boolean,
        isUnderline: Boolean,
        isStrikethrough: Boolean,
        isSetFontColorBtnSelected: Boolean,
        fontColorSpans: List<SpanData>,
        isBulletList: Boolean,
        isNumberList: Boolean,
        alignment: Layout.Alignment?
    ) {
        // States are pushed in a fixed order: font size, then inline styles, then colour, then
        // paragraph style and alignment.
        toolbar.setFontSizeBtnState(currentFontSize, isSetDefaultFontSize)
        toolbar.setFontStyleBtnState(isItalic, isBold, isUnderline, isStrikethrough)
        updateFontColorState(toolbar, isSetFontColorBtnSelected, fontColorSpans)
        toolbar.setParagraphStyleBtnState(isBulletList, isNumberList, alignment)
    }

    private fun refreshToolBar(
        isSetDefaultFontSize: Boolean,
        editable: Editable,
        selection: Selection,
        richToolbar: ArticleRichToolBar?
    ) {
        val textSizeSpans = mutableListOf<TextSizeSpan>()
        val boldSpans = mutableListOf<SpanData>()
        val italicSpans = mutableListOf<SpanData>()
        val underlineSpans = mutableListOf<SpanData>()
        val strikethroughSpans = mutableListOf<SpanData>()
        val fontColorSpans = mutableListOf<SpanData>()
        val alignMap = mutableMapOf<Layout.Alignment, AlignSpan>()
        val (isSetBuletBtnSelected, isSetNumberListBtnSelected) = collectSpanStates(
            editable, selection, textSizeSpans, boldSpans, italicSpans, underlineSpans,
            strikethroughSpans, fontColorSpans, alignMap
        )

        val currentFontSize = SpanStateQuery.getTextSizeAtSelection(editable, textSizeSpans, selection)
        val isBold = SpanStateQuery.isSelectionInSpan(editable, boldSpans, selection)
        val isItalic = SpanStateQuery.isSelectionInSpan(editable, italicSpans, selection)
        val isUnderline = SpanStateQuery.isSelectionInSpan(editable, underlineSpans, selection)
        val isStrikethrough = SpanStateQuery.isSelectionInSpan(editable, strikethroughSpans, selection)
        val isSetFontColorBtnSelected = SpanStateQuery.isSelectionInSpan(editable, fontColorSpans, selection)

        // Both branches yield the same map; when it is empty a default ALIGN_NORMAL span is
        // inserted, so resolveAlignment always gets at least one entry.
        val spans = if (alignMap.isEmpty()) {
            alignMap[defaultAlignment] = AlignSpan(defaultAlignment)
            alignMap
        } else {
            alignMap
        }

        val alignment = ParagraphStyleHelper.resolveAlignment(
            editable, selection, spans, defaultAlignment
        )

        // With no toolbar the spans are still collected but nothing is applied; the default font
        // size flag is passed as true only when it was requested and the text is empty or
        // whitespace only.
        richToolbar?.let { toolbar ->
            applyToolbarStates(
                toolbar,
                isSetDefaultFontSize && editable.isBlank(),
                currentFontSize,
                isItalic,
                isBold,
                isUnderline,
                isStrikethrough,
                isSetFontColorBtnSelected,
                fontColorSpans,
                isSetBuletBtnSelected,
                isSetNumberListBtnSelected,
                alignment
            )
        }
    }

    private fun applyBlockSpans(
        richToolbar: ArticleRichToolBar?,
        selection: Selection,
        editable: Editable,
        start: Int
    ) {
        // While the font panel is open, no span is expanded.
        if (richToolbar?.isFontPanelShowing() == true) {
            return
        }
        val selectionIsEmpty = selection.isEmpty
        // Only a collapsed cursor (start equal to end) expands attachment spans; each span's
        // current bounds and the cursor offset go to expandSpanAtSelection, and a range selection
        // skips this step.
        if (selectionIsEmpty) {
            editable.getSpans(selection.start, selection.end, EditableSpanAttachment::class.java)?.forEach { span ->
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                SpanStateQuery.expandSpanAtSelection(editable, span, spanStart, spanEnd, start)
            }
        }
    }

    fun updateToolbarStyles(
        isSetDefaultFontSize: Boolean,
        richToolbar: ArticleRichToolBar?,
        editable: Editable?,
        start: Int,
        end: Int
    ) {
        // A null editable leaves the toolbar as it was.
        if (editable == null) return

        val selection = Selection(start, end)
        // Expansion runs before the refresh so the collected spans reflect the expanded ranges.
        applyBlockSpans(richToolbar, selection, editable, start)
        refreshToolBar(isSetDefaultFontSize, editable, selection, richToolbar)
    }
}
