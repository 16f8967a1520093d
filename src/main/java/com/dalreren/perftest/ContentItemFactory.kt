/*
 * Wraps a social message in a list item: followed-type messages become FollowMessageItem, and
 * every other content type becomes a DefaultContentItem.
 */
package com.dalreren.perftest

import com.oplus.community.social.entity.ContentType
import com.oplus.community.social.entity.SocialMessage

fun SocialMessage.createContentItem(): ContentItem<*> {
    return when (getContentType()) {
        ContentType.Followed.type -> FollowMessageItem(this)
        else -> DefaultContentItem(this)
    }
}
