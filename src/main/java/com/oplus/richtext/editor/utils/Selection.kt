/*
 * Holds a mutable start/end text range. The constructor swaps reversed bounds, so (7, 3) becomes
 * [3, 7], and isEmpty and length read the stored pair.
 */
package com.oplus.richtext.editor.utils

import android.widget.EditText
import java.io.Serializable

open class Selection : Serializable {

	private var mStart: Int
	private var mEnd: Int

	val start: Int
		get() = mStart
	val end: Int
		get() = mEnd

	val isEmpty: Boolean
		get() = mStart == mEnd
	val length: Int
		get() = mEnd - mStart

	constructor(start: Int, end: Int) {
		mStart = start
		mEnd = end
		if (start > end) {
			mEnd = start
			mStart = end
		}
	}

	constructor(editor: EditText) : this(editor.selectionStart, editor.selectionEnd)

	/**
	 * Changes this object in place and returns it. Only start is clamped at 0, so (2, 4) with
	 * offsets (5, 1) gives [0, 5].
	 */
	fun expand(offsetLeft: Int, offsetRight: Int): Selection {
		mStart = maxOf(0, mStart - offsetLeft)
		mEnd += offsetRight
		return this
	}

	override fun toString() = "[$mStart, $mEnd]"
}
