package com.dalreren.perftest

import android.text.Spanned
import android.text.style.ClickableSpan

/**
 * Keeps the mention and topic spans (the clickable spans) of a rich input whole: a caret or
 * selection edge that falls inside one is moved to its bounds, and a backward delete right after
 * one removes all of it.
 */
object SelectionHelper {

    private fun spansAround(text: Spanned, from: Int, to: Int): List<Pair<Int, Int>> =
        text.getSpans(from, to, ClickableSpan::class.java)
            .map { text.getSpanStart(it) to text.getSpanEnd(it) }
            .filter { (s, e) -> s in 0 until e }

    /** Moves [pos] out of a span it falls strictly inside, to the nearer bound; null when it is not inside one. */
    private fun snap(text: Spanned, pos: Int): Int? {
        val (s, e) = spansAround(text, pos, pos).firstOrNull { (s, e) -> pos in (s + 1) until e } ?: return null
        return if (pos - s < e - pos) s else e
    }

    /**
     * The selection [selStart, selEnd] widened to whole spans, or null when it needs no change.
     * [oldStart]/[oldEnd] are the selection the view reports; a collapsed one stays collapsed.
     */
    fun computeSelection(text: Spanned, selStart: Int, selEnd: Int, oldStart: Int, oldEnd: Int): Pair<Int, Int>? {
        if (oldStart == oldEnd) {
            val p = snap(text, selStart) ?: return null
            return p to p
        }
        val start = spansAround(text, selStart, selStart).filter { (s, e) -> selStart in (s + 1) until e }.minOfOrNull { it.first } ?: selStart
        val end = spansAround(text, selEnd, selEnd).filter { (s, e) -> selEnd in (s + 1) until e }.maxOfOrNull { it.second } ?: selEnd
        return if (start == selStart && end == selEnd) null else start to end
    }

    /**
     * The range to delete for a backward delete at [pos] (the caret, or the caret less the space
     * that follows a span): from the start of the span ending at [pos] to [end]; null when no span
     * ends there.
     */
    fun findDeletionRange(text: Spanned, pos: Int, posEnd: Int, start: Int, end: Int): Pair<Int, Int>? {
        val spanStart = spansAround(text, pos - 1, posEnd).filter { (_, e) -> e == pos }.minOfOrNull { it.first } ?: return null
        return spanStart to maxOf(end, start)
    }
}
