/*
 * Collects like-status pairs: the first flag is the new like state, and the second says whether
 * the like count and article view model must change too.
 */
package com.oplus.community.circle.ui.fragment

import com.dalreren.perftest.ArticleBinding
import com.dalreren.perftest.ValueCollector

internal class LikeStatusCollector(val fragment: ArticleFragment, val binding: ArticleBinding) : ValueCollector<Pair<Boolean, Boolean>> {
    private suspend fun updateLikeStatus(pair: Pair<Boolean, Boolean>) {
        val (isLike, needUpdate) = pair
        ArticleFragment.getCircleCommonViewModelOf(fragment).setLikeStatus(isLike)
        if (needUpdate) {
            // Example: a likeCount of 10 with (true, true) becomes 11, and with (false, true)
            // becomes 9; with needUpdate false it stays 10.
            binding.item.likeCount += if (isLike) 1 else -1
            ArticleFragment.getArticleViewModelOf(fragment).setLikeState(isLike, threadId = fragment.threadId)
        }
    }

    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        updateLikeStatus(value)
    }
}
