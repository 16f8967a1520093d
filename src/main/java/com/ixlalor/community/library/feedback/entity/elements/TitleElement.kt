/*
 * Supplies the title layout and passes this element to it as the element binding variable, so the
 * layout reads its fields directly.
 */
package com.ixlalor.community.library.feedback.entity.elements

import com.ixlalor.community.library.BR
import com.ixlalor.community.library.ElementTitleDataBinding
import com.ixlalor.community.library.R

class TitleElement : Element<ElementTitleDataBinding>() {

    override val layoutId: Int get() = R.layout.item_feedback_title

    override fun bind(viewDataBinding: ElementTitleDataBinding) {
        viewDataBinding.setVariable(BR.element, this)
    }
}
