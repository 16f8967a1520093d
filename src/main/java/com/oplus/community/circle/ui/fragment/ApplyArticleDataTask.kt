/*
 * Builds the article's action items in the article view model, then switches to the main thread to
 * render them through refreshRichContent.
 */
package com.oplus.community.circle.ui.fragment

import androidx.fragment.app.FragmentActivity
import com.dalreren.perftest.ArticleBinding
import com.dalreren.perftest.ClickActionMethod
import com.dalreren.perftest.ReadingProgressState
import com.oplus.community.model.entity.CircleArticle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun applyArticleDataTask(
    fragment: ArticleFragment,
    context: FragmentActivity,
    article: CircleArticle,
    actionMethod: ClickActionMethod,
    binding: ArticleBinding,
    browsingTaskInfo: ReadingProgressState?,
) {
    ArticleFragment.getArticleViewModelOf(fragment).buildActionItems(context, article, actionMethod)
    // The items must be built first because refreshRichContent reads them with getActionItems; the
    // switch to Main is needed because that step updates the adapter and views.
    withContext(Dispatchers.Main) {
        refreshRichContent(fragment, binding, browsingTaskInfo)
    }
}
