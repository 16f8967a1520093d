package com.dalreren.perftest

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spannable
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan

/**
 * The list styles of a rich text: a list (`ul`, `ol`) and its items (`li`). Lists nest, so several
 * of them stand in force at once ([multiple]).
 */
sealed class ListType : Style {
    override val multiple: Boolean = true

    /** A list; [level] is its depth, 1 for a list that stands in no other list. */
    sealed class ListKind<T : ListKind<T>> : ListType() {
        var level: Int = 1

        abstract val isOrdered: Boolean

        fun setListLevel(level: Int) {
            this.level = level
        }

        /** Indents the text of the list, from [start] to [end], by one step. */
        fun applyTo(text: Spannable, start: Int, end: Int) {
            text.setSpan(LeadingMarginSpan.Standard(INDENT_PX), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

    /** `ul` */
    class UnorderedList : ListKind<UnorderedList>() {
        override val isOrdered: Boolean = false
    }

    /** `ol`, whose first item has the number [start]. */
    class OrderedList(var start: Int = 1) : ListKind<OrderedList>() {
        override val isOrdered: Boolean = true
    }

    /** `li`: the [number]th item of [listKind] (null for an item that stands in no list). */
    class ListItem(private val listKind: ListKind<*>?, val number: Int) : ListType() {

        fun listKind(): ListKind<*>? = listKind

        val parent: ListKind<*>? get() = listKind

        val isOrdered: Boolean get() = listKind?.isOrdered == true

        val level: Int get() = listKind?.level ?: 1

        /** The first block that carries this item: its marker stands there and on no later block. */
        private var markerBlock: Any? = null

        /** Whether the item's marker shows on [block]; blocks are asked in their order. */
        fun isShown(block: Any): Boolean {
            if (markerBlock == null) markerBlock = block
            return markerBlock === block
        }

        /** Marks the item's text, from [start] to [end]: a number for an ordered list, else a bullet. */
        fun applyTo(text: Spannable, start: Int, end: Int) {
            val marker = if (isOrdered) NumberMarkerSpan(number) else BulletSpan(INDENT_PX / 2)
            text.setSpan(marker, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

    /** Draws "n." in the leading margin of an ordered list's item. */
    private class NumberMarkerSpan(private val number: Int) : LeadingMarginSpan {
        override fun getLeadingMargin(first: Boolean): Int = INDENT_PX

        override fun drawLeadingMargin(
            c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
            text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
        ) {
            if (first && text is Spanned && text.getSpanStart(this) == start) {
                c.drawText("$number.", x.toFloat(), baseline.toFloat(), p)
            }
        }
    }

    private companion object {
        const val INDENT_PX = 40
    }
}
