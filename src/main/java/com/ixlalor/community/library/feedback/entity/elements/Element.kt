/*
 * Base class for feedback form elements: each names its layout and binds itself to a binding of
 * type T. Elements sort by ascending priority and count as equal only when they are of the same
 * concrete class and share a non-null key.
 */
package com.ixlalor.community.library.feedback.entity.elements

import androidx.databinding.ViewDataBinding
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler

abstract class Element<T: ViewDataBinding>: Comparable<Element<*>> {
    var title: String? = null
        private set

    var description: String? = null
        private set

    val priority: Int = Int.MAX_VALUE

    private var key: String? = null

    abstract val layoutId: Int

    override fun compareTo(other: Element<*>): Int {
        return priority.compareTo(other.priority)
    }

    fun getKey() = key

    /**
     * Two elements whose key is null are never equal, not even an instance compared with itself.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is Element<*>) {
            if (key != null && key == other.getKey()
                && this::class == other::class) {
                return true
            }
        }
        return false
    }

    /**
     * Returns null when key is null, and otherwise a one-entry map from the key to the given
     * value.
     */
    fun toMap(value: String): Map<String, String>? {
        return key?.let {
            mapOf(it to value)
        }
    }

    /**
     * Does nothing for a null handler.
     */
    fun notifyHandler(handler: FeedbackElementHandler?) {
        handler?.showAddressSelector()
    }

    abstract fun bind(viewDataBinding: T)

}
