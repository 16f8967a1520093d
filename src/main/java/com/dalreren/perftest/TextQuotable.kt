/*
 * Holds an author's quoted text with an optional local override. previewContent shows a non-empty
 * local value in place of the stored one. applyLocalValue copies such a local value into value,
 * after which postBody also carries it.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo

data class TextQuotable(override val author: UserInfo, private var value: String, private var localValue: String?) : Quotable {
    override val postBody: String
        get() = buildString {
            append("<div>")
            append(value)
            append("</div>")
        }

    override val previewContent: String
        get() {
            val localValue = localValue
            return if (localValue.isNullOrEmpty().not()) {
                localValue.orEmpty()
            } else {
                value
            }
        }

    // Replaces the value with the local value when one is set.
    fun applyLocalValue() {
        localValue?.let {
            if (it.isNotEmpty()) {
                value = it
            }
        }
    }

    override val richList: List<BaseDraftItem?>
        get() = emptyList()

}
