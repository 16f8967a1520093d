/*
 * Supplies the item_split_line layout as an element without data. bind leaves the binding
 * untouched.
 */
package com.ixlalor.community.library.feedback.entity.elements

import com.ixlalor.community.library.ElementSplitLineDataBinding
import com.ixlalor.community.library.R

class SplitLineElement : Element<ElementSplitLineDataBinding>() {

    override val layoutId: Int get() = R.layout.item_split_line

    override fun bind(viewDataBinding: ElementSplitLineDataBinding) {

    }
}
