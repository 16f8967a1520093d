/*
 * Has no layout (id -1) and binds nothing; it only carries an answer string.
 */
package com.ixlalor.community.library.feedback.entity.elements

import androidx.databinding.ViewDataBinding

class InvisilityElement : Element<ViewDataBinding>() {

    lateinit var answer: String

    override val layoutId: Int get() {
        return -1
    }

    override fun bind(viewDataBinding: ViewDataBinding) {}

}
