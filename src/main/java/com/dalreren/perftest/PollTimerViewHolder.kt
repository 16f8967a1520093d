package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.publisher.R

/**
 * The poll's duration row: the chosen number of days (the hint while none is chosen); a tap opens
 * the duration picker.
 */
class PollTimerViewHolder(
    parent: ViewGroup,
    callbackManager: RichTextEditorBinder?,
) : ArticleItemViewHolder<AdapterItemArticlePollTimerBinding>(parent, R.layout.adapter_item_article_poll_timer, callbackManager) {

    override fun bind(bean: BaseArticleItem) {
        super.bind(bean)
        val tvTime = dataBinding?.tvTime ?: return
        val config = bean.draftItem as? PollEditConfig ?: return
        tvTime.text = if (config.hasSelectTime()) {
            tvTime.resources.getQuantityString(
                com.oplus.community.resources.R.plurals.nova_community_count_days,
                config.selectTime,
                config.selectTime,
            )
        } else {
            null
        }
        tvTime.setOnClickListener {
            callbackManager?.pollActionCallback?.showSelectPollEndTimeDialog(bean)
        }
    }
}
