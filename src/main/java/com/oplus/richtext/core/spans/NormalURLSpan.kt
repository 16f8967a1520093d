/*
 * Link span that on tap either runs a caller-supplied action or opens its url, and can be made
 * inert with isClick; it is drawn in the primary color.
 */
package com.oplus.richtext.core.spans

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.ContextCompatBase
import com.dalreren.perftest.EditableSpanAttachment
import com.dalreren.perftest.LinkNavigator
import com.oplus.community.resources.R

/**
 * 富文本链接Span
 */
class NormalURLSpan(
    val url: String,
    private val title: String? = null,
    private var isClick: Boolean =true,
    private val spanAction: ((Context, ClickableSpan) -> Unit)? = null
) : URLSpan(url), EditableSpanAttachment, Cloneable {

    override val priority: Int = 8

    /**
     * 如果穿进来自定义的行为，则使用行为
     * 否则按URL跳转
     */
    override fun onClick(widget: View) {
        // With isClick false a tap does nothing, neither the action nor navigation.
        if (!isClick){
            return
        }
        spanAction?.run {
            invoke(widget.context, this@NormalURLSpan)
        } ?: run {
            LinkNavigator.openUrl(widget.context, url)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Set before super because URLSpan's drawing copies linkColor into the text color and
        // keeps the underline.
        ds.linkColor = ContextCompatBase.getColor(
            AccountManager2.getInstance().realApplication,
            R.color.color_primary
        )
        super.updateDrawState(ds)
    }

    public override fun clone(): Any {
        return super.clone()
    }

    override fun cloneSpan(): Any {
        return clone()
    }
}
