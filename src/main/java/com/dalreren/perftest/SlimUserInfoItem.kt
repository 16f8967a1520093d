/*
 * List item that wraps a SlimUserInfo and uses the mention layout as its view type.
 */
package com.dalreren.perftest

import com.oplus.community.circle.R
import com.oplus.community.common.entity.SlimUserInfo

class SlimUserInfoItem(val data: SlimUserInfo): DiffItem {
    override val itemViewType: Int
        get() = R.layout.layout_mention_item

    /**
     * Diff identity is the user id, while equals compares the whole data, so an item whose fields
     * changed stays the same item but differs in content.
     */
    override fun areItemsTheSame(otherItem: DiffItem): Boolean {
        val other = otherItem as? SlimUserInfoItem
        return other?.data?.id == data.id
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is SlimUserInfoItem) false
        else {
            when {
                data != other.data -> false
                else -> true
            }
        }
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "SlimUserInfoWrapper(data=$data)"
    }
}
