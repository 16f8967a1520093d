/*
 * Clickable span for a user mention that draws in a set color without an underline. When enabled,
 * it reports a click either to spanAction with the context or to clickAction with the user id.
 */
package com.dalreren.perftest

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class UserClickSpan(
    private var nickname: String,
    private var userId: Long,
    private var color: Int = ThemeColors.primaryColor,
    private var clickAction: Invoker<Long, Unit>? = null,
    private var clickEnabled: Boolean = true,
    private val spanAction: ((Context, ClickableSpan) -> Unit)? = null
) : ClickableSpan(), EditableSpanAttachment, Cloneable {

    override val priority = 7

    /**
     * Object.clone makes a shallow copy, so clones share the same callbacks and values.
     */
    public override fun clone(): Any = super.clone()

    override fun cloneSpan(): Any = clone()


    override fun onClick(widget: View) {
        if (clickEnabled) {
            // spanAction takes precedence over clickAction
            if (spanAction != null) {
                spanAction.invoke(widget.context, this)
                return
            }
            clickAction?.invoke(userId)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        // Clears the underline that ClickableSpan turns on by default.
        ds.isUnderlineText = false
    }

    fun getUserId() = userId
}
