/*
 * View holder for an article's circle entrance row. It shows either an arrow or a join button
 * depending on membership, and adjusts its root margins by topics and group type. A join callback
 * registered at construction re-checks the buttons after each successful join, but only for the
 * article in boundArticle, which every bind updates.
 */
package com.oplus.community.circle.ui.adapter.viewholder

import android.view.ViewGroup
import androidx.core.view.isGone
import uistate.UiState
import com.oplus.community.circle.R
import com.oplus.community.circle.entity.MemberIdentity
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.model.entity.CircleArticle
import com.dalreren.perftest.memberIdentity
import binding.ArticleCircleEntranceBinding
import feed.FeedItemBean
import event.CircleEventHandler

class ArticleCircleEntranceViewHolder(
    parent: ViewGroup,
    handler: CircleEventHandler
) : CircleViewHolder<ArticleCircleEntranceBinding>(
    parent,
    layoutRes,
    handler
) {
    init {
        // The callback is registered once per holder and runs on every successful join. It
        // refreshes the buttons from the article that comes with the result when that article is
        // the one this holder shows.
        handler.registerJoinCircleCallback { state ->
            if (state is UiState.Success && state.data().id == boundArticle?.id) {
                updateJoinButtons(state.data())
            }
        }
    }
 
    /**
     * Reset on each bind, so the join callback ignores results for articles this recycled holder
     * no longer shows.
     */
    private var boundArticle: CircleArticle? = null
    /**
     * These hold the layout's margins as first seen. They are cached on the first bind and
     * restored on later ones, so a zero top or 30dp bottom from an earlier item is not carried
     * over.
     */
    private var defaultTopMargin: Int? = null
    private var defaultBottomMargin: Int? = null

    override fun bindItem(item: FeedItemBean) {
        super.bindItem(item)
        boundArticle = item.article()
        item.article()?.let(::updateJoinButtons)
        dataBinding?.root?.let { root ->
            val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
            val article = item.article()
            layoutParams.topMargin = defaultTopMargin ?: layoutParams.topMargin.also { defaultTopMargin = it }
            layoutParams.bottomMargin = defaultBottomMargin ?: layoutParams.bottomMargin.also { defaultBottomMargin = it }

            // Topics take precedence: an article with topics gets a zero top margin and keeps its
            // default bottom. Only without topics does a non-group article get a 30dp bottom
            // margin.
            if (!article?.topics().isNullOrEmpty()) {
                layoutParams.topMargin = 0
            } else if (article?.isNotGroup() == true) {
                layoutParams.bottomMargin = root.context.dpToPx(30f)
            }

            root.layoutParams = layoutParams
        }
    }

    private fun updateJoinButtons(article: CircleArticle) {
        dataBinding?.let { dataBinding ->
            val isNotGroup = article.isNotGroup()
            // True hides the arrow and shows the join button. For a non-group article it is true
            // when its circle info can be joined, and for a group when the member identity is null
            // or OUTSIDER.
            val isClosedCircle = if (isNotGroup) {
                article.circleInfo()?.canJoin() == true
            } else {
                article.memberIdentity() == null || article.memberIdentity() == MemberIdentity.OUTSIDER
            }

            dataBinding.imageArrow.isGone = isClosedCircle
            dataBinding.buttonJoin.isGone = !isClosedCircle
            // Status 5 leaves the join button visible but disabled and makes the entrance not
            // clickable.
            dataBinding.buttonJoin.isEnabled = article.status() != 5
            dataBinding.circleEntrance.isClickable = article.status() != 5
        }
    }

    companion object {
        val layoutRes get() = R.layout.article_item_circle_entrance
    }
}
