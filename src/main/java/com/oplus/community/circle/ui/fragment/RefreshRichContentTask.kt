/*
 * Fills the rich adapter with the view model's action items and sets the state layout to state 4.
 * When a reading task is given, it also starts that task's countdown, reports the start of reading
 * and shows the task once the report succeeds. It finishes by refreshing the translate tips.
 */
package com.oplus.community.circle.ui.fragment

import com.dalreren.perftest.ArticleFragmentBinding
import com.dalreren.perftest.ReadingProgressState
import com.dalreren.perftest.UiState2

internal suspend fun refreshRichContent(fragment: ArticleFragment, binding: ArticleFragmentBinding, browsingTaskInfo: ReadingProgressState?) {
    // Checked before setList replaces the items: an empty adapter means this is the first fill, so
    // the adapter helper is reset only then.
    val needRefresh = ArticleFragment.getRichAdapterOf(fragment).itemCount == 0
    ArticleFragment.getRichAdapterOf(fragment).setList(ArticleFragment.getArticleViewModelOf(fragment).getActionItems())
    if (needRefresh) {
        fragment.adapterHelper.reset()
    }
    binding.stateLayout.setState(4)
    browsingTaskInfo?.let { info ->
        // the task duration is given in seconds, the countdown runs in milliseconds
        ArticleFragment.getArticleViewModelOf(fragment).startCountdown(
            info.duration.seconds * 1000L,
            onNewInstance = {
                ArticleFragment.getArticleViewModelOf(fragment).reportStartReading(fragment.threadId) { ret ->
                    if ((ret as? UiState2.Success)?.data != null) {
                        // Only a Success result with non-null data pauses the countdown and shows
                        // the task; any other result leaves the countdown running.
                        ArticleFragment.getArticleViewModelOf(fragment).pauseCountdown()
                        ArticleFragment.getReadingProgressHelperOf(fragment)?.showTask(info)
                    }
                }
            },
        )
    }
    fragment.refreshTranslateTips()
}
