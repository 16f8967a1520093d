package com.oplus.community.topic.ui.fragment

import com.oplus.community.topic.entity.TopicCategory

/**
 * Convert a list of [TopicCategory] to a list of [TopicCategoryFragment.Type.Category].
 *
 * @receiver The list of [TopicCategory] to convert.
 * @return The list of [TopicCategoryFragment.Type] after conversion.
 */
fun List<TopicCategory>.toCategoryTypes(): List<TopicCategoryFragment.Type> =
    map { TopicCategoryFragment.Type.Category(it) }
