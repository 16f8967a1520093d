/*
 * Wraps each topic in a ListOptions with the same type, keeping list order.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.TopicItem

fun List<TopicItem>.mapTopics(type: Int): List<ListOptions> =
    map { ListOptions(it, type) }
