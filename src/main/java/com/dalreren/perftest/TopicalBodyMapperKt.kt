/*
 * Turns a TopicalBody into a TopicItem, using the id as a string, null for the second field, and
 * the name.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.TopicItem
import com.oplus.community.model.entity.TopicalBody

/**
 * 话题转换方法
 *
 */
fun TopicalBody.toTopicItem(): TopicItem {
    return TopicItem(this.id.toString(), null, this.name)
}
