/*
 * Supplies the select layout for a grouped element. bind is empty, so this class passes no
 * variables to the binding.
 */
package com.ixlalor.community.library.feedback.entity.elements

import com.ixlalor.community.library.ElementSelectDataBinding
import com.ixlalor.community.library.R

class SelectElement : ElementGroup<ElementSelectDataBinding>() {

    override val layoutId: Int
        get() = R.layout.item_feedback_select

    override fun bind(viewDataBinding: ElementSelectDataBinding) {

    }
}
