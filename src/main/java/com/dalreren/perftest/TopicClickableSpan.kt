/*
 * Clickable text span for a topic, drawn in the given color with no underline. When isClick is
 * false, a click does nothing. Otherwise spanAction receives the view's context and the span.
 * clickAction receives the topic only when no spanAction was given.
 */
package com.dalreren.perftest

import android.content.Context
import android.text.Editable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class TopicClickableSpan(
    val topic: String,
    private val topicName: String,
    private val color: Int = ThemeColors.primaryColor,
    private val clickAction: ((String) -> Unit)? = null,
    private var isClick: Boolean = true,
    private val spanAction: ((Context, ClickableSpan) -> Unit)? = null
) : ClickableSpan(), EditableSpanAttachment, Cloneable {
    override fun onClick(widget: View) {
        if (isClick) {
            spanAction?.let { it(widget.context, this) } ?: run {
                clickAction?.invoke(topic)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }

    public override fun clone(): Any {
        return super.clone()
    }

    override val priority: Int
        get() = 7

    override fun getValue(): Any {
        return super<EditableSpanAttachment>.getValue()
    }

    override fun attachTo(editable: Editable, start: Int, end: Int) {
        super<EditableSpanAttachment>.attachTo(editable, start, end)
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the original's callbacks and topic
     * strings.
     */
    override fun cloneSpan(): Any {
        return clone()
    }
}
