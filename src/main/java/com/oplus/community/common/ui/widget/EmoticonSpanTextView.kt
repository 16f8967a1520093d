/*
 * Text view with the clickable-span touch handling that, each time its text is set, attaches this
 * view to every EmoticonSpan in the given text.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView
import com.dalreren.perftest.EmoticonSpan

class EmoticonSpanTextView : ClickableSpanTextView {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // Null or plain text is skipped; only spans in the passed-in text are visited, after
        // super.setText has run.
        if (text is Spanned) {
            for (imageSpan in text.getSpans(
                0,
                text.length,
                EmoticonSpan::class.java
            )) {
                imageSpan.attachView(this)
            }
        }
    }
}
