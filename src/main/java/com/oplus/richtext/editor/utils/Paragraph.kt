/*
 * Adds first/last flags to a text range so that a paragraph can test whether a caret or a range
 * falls within it.
 */
package com.oplus.richtext.editor.utils

class Paragraph(
	start: Int,
	end: Int,
	private val mIsFirst: Boolean,
	private val mIsLast: Boolean
) : Selection(start, end) {

	val isFirst: Boolean
		get() = mIsFirst
	val isLast: Boolean
		get() = mIsLast

	fun overlaps(sel: Selection?): Boolean {
		if (sel == null) return false
		if (sel.isEmpty) {
			// A caret overlaps when it is inside [start, end), or at end only for the last
			// paragraph. For example, [0, 5] holds caret 5 only if it is last.
			val intersection = sel.start >= start && sel.end < end
			val endpoint = sel.start >= start && sel.end <= end
			return intersection || endpoint && mIsLast
		}

		return maxOf(start, sel.start) < minOf(end, sel.end)
	}
}
