/*
 * An element that holds sub-elements, each with a display value, a mapped value and its own list
 * of nested elements.
 */
package com.ixlalor.community.library.feedback.entity.elements

import androidx.databinding.ViewDataBinding

abstract class ElementGroup<T: ViewDataBinding> : Element<T>() {
    val subElements: List<SubElement>? = null

    class SubElement {
        val value: String? = null

        val mapValue: String? = null

        val elements: List<Element<ViewDataBinding>>? = null

        /**
         * The nested element list is left out of this text.
         */
        override fun toString(): String {
            return "[value = $value, mapValue = $mapValue]"
        }
    }
}
