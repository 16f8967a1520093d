/*
 * List item that wraps a SocialMessage under the FOLLOW_MESSAGE UI type. Two FollowMessageItems
 * compare equal when their messages are equal, and other objects fall back to the parent's
 * equality. The hash adds the UI type's hash to the data hash, with null data adding 0.
 */
package com.dalreren.perftest

import com.oplus.community.social.entity.MessageUiType
import com.oplus.community.social.entity.SocialMessage

class FollowMessageItem(data: SocialMessage) : ContentItem<SocialMessage>(MessageUiType.FOLLOW_MESSAGE, data) {
    override fun equals(other: Any?): Boolean {
        if (other is FollowMessageItem) {
            if ((other as Any) === data) return true
            return other.data == data
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return uiType.hashCode() + (data?.hashCode() ?: 0)
    }
}
