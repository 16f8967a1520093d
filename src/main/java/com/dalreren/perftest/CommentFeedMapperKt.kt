package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo

fun PageData<CommentItem>.toFeedItems(
    userInfo: UserInfo?,
    currentTime: Long,
): List<HomeItemType<*>> {
    return list.map { item ->
        item.apply {
            // Every comment gets the same user and timestamp, and the items are changed in place.
            item.userInfo = userInfo
            item.currentTime = currentTime
        }
        CommentFeedItem(item)
    }
}
