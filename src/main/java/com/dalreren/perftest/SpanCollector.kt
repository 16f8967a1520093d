/*
 * Collects spans of one fixed class from a Spannable for a selection: subclasses implement
 * collect, using getSpans to fetch that class's spans over a range and matchesAnyFlag to test span
 * flags.
 */
package com.dalreren.perftest

import android.text.Spannable
import com.oplus.richtext.editor.collector.SpanCollectMode
import com.oplus.richtext.editor.utils.Selection

/**
 * 样式收集基类，子类只需实现 collect 逻辑
 */
abstract class SpanCollector(private val spanClass: Class<out Span>) {

    /**
     * 根据选区收集对应的 Span
     */
    abstract fun collect(
        str: Spannable,
        selection: Selection,
        mode: SpanCollectMode
    ): List<Span>

    /**
     * 获取选区内指定类型的 Span
     */
    protected fun getSpans(
        str: Spannable,
        selStart: Int,
        selEnd: Int
    ): Array<out Span> {

        return str.getSpans(selStart, selEnd, spanClass) ?: java.lang.reflect.Array.newInstance(
            spanClass
        ) as Array<out Span>
    }

    /**
     * 判断 flag 是否命中
     */
    protected fun matchesAnyFlag(
        flags: Int,
        vararg flagMasks: Int
    ): Boolean {
        // A mask counts only when every one of its bits is set in flags, e.g. flags 0b0110 matches
        // mask 0b0010 but not 0b0011.
        return flagMasks.any { (flags and it) == it }
    }
}
