/*
 * Suspends while collecting the item's like-status flow, sending each value to a
 * LikeStatusCollector until the flow ends or the coroutine is cancelled.
 */
package com.oplus.community.circle.ui.fragment

import com.dalreren.perftest.ArticleBinding

internal suspend fun observeLikeStatusTask(fragment: ArticleFragment, binding: ArticleBinding) {
    binding.item.likeStatusFlow.collect(LikeStatusCollector(fragment, binding))
}
