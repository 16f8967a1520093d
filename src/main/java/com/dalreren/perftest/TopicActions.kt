/*
 * Callback contract for viewing or joining a topic and for clicks on a sort header with a sort
 * choice.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.entity.TopicItem

interface TopicActions {
    fun viewTopic(topic: TopicItem)
    fun joinTopic(topic: TopicItem)
    fun onSortClicked(binding: SortHeaderBinding, sortType: ThreadsSortBean)
}
