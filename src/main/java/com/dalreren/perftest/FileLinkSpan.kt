package com.dalreren.perftest

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A file link of a rich text (`<a data-type="file">`): a tap opens the file's [url]. */
class FileLinkSpan(
    val url: String,
    private val title: String? = null,
    private val clickable: Boolean = true,
) : ClickableSpan(), EditableSpanAttachment, Cloneable {

    override val priority: Int = 7

    override fun onClick(widget: View) {
        if (clickable) LinkNavigator.openUrl(widget.context, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ThemeColors.primaryColor
        ds.isUnderlineText = false
    }

    public override fun clone(): Any = super.clone()

    override fun cloneSpan(): Any = clone()

    override fun getValue(): Any = url
}
