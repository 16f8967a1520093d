/*
 * Binding only sets this object as the layout's element variable, so the prompt layout reads
 * everything from it.
 */
package com.ixlalor.community.library.feedback.entity.elements

import com.ixlalor.community.library.ElementFillPromptDataBinding
import com.ixlalor.community.library.R

class FillPromptElement : Element<ElementFillPromptDataBinding>() {
    override val layoutId: Int get() = R.layout.item_feedback_fill_prompt
    override fun bind(viewDataBinding: ElementFillPromptDataBinding) {
        viewDataBinding.setElement(this)
    }

}
