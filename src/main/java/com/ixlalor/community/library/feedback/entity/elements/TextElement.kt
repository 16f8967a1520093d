/*
 * Supplies the text layout and binds this element as its element variable. Every instance carries
 * the fixed type value 1.
 */
package com.ixlalor.community.library.feedback.entity.elements

import com.ixlalor.community.library.BR
import com.ixlalor.community.library.ElementTextDataBinding
import com.ixlalor.community.library.R

class TextElement : Element<ElementTextDataBinding>() {
    val type = 1

    override val layoutId: Int
        get() = R.layout.item_feedback_text

    override fun bind(viewDataBinding: ElementTextDataBinding) {
        viewDataBinding.setVariable(BR.element, this)
    }
}
