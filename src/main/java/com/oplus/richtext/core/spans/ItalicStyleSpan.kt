/*
 * Italic style span for editable rich text whose only additions to StyleSpan are a priority value
 * and shallow copying through clone.
 */
package com.oplus.richtext.core.spans

import android.graphics.Typeface
import android.text.style.StyleSpan
import com.dalreren.perftest.EditableSpanAttachment

class ItalicStyleSpan(
    style: Int = Typeface.ITALIC
) : StyleSpan(style), EditableSpanAttachment, Cloneable {

    override val priority: Int = 2

    public override fun clone(): Any {
        return super.clone()
    }

    override fun cloneSpan(): Any {
        return clone()
    }


}
