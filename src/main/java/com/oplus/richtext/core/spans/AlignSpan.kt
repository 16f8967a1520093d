/*
 * Paragraph alignment span exposing its constructor alignment through platform and rich-text
 * interfaces, with self-copying.
 */
package com.oplus.richtext.core.spans

import android.text.Layout
import android.text.style.AlignmentSpan
import com.dalreren.perftest.AlignmentSpanAttachment

class AlignSpan(
    private val align: Layout.Alignment
) : AlignmentSpan.Standard(align), AlignmentSpanAttachment, com.dalreren.perftest.BaseParagraphSpan, Cloneable {
    override fun getAlignment(): Layout.Alignment {
        return align
    }

    /**
     * Reads alignment, which resolves to getAlignment above, so both accessors return align.
     */
    override fun getValue(): Layout.Alignment {
        return alignment
    }

    public override fun clone(): Any {
        return super.clone()
    }

    override fun cloneSpan(): Any {
        return clone()
    }
}
