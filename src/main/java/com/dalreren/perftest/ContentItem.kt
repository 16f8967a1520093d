package com.dalreren.perftest

import com.oplus.community.social.entity.MessageUiType

/**
 * One row of the message list: its row kind ([uiType], which names the row's layout) and the
 * message it shows ([data]).
 */
open class ContentItem<T>(val uiType: MessageUiType, val data: T) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentItem<*>) return false
        return uiType == other.uiType && data == other.data
    }

    override fun hashCode(): Int = uiType.hashCode() * 31 + (data?.hashCode() ?: 0)
}
