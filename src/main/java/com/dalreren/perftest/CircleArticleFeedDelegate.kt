/*
 * Extends CircleArticleListAdapter's row binding with a long-press article menu and a
 * once-per-article impression log. On each bind, bind() first lets the holder bind itself, then
 * fills empty-state rows, and otherwise attaches or clears the long-press handling on the row
 * root. It ends by calling logArticleImpression. loggedArticleIds lives as long as this delegate,
 * so an article re-bound after scrolling is not logged again.
 */
package com.dalreren.perftest

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.oplus.community.common.ui.umviewholder.HomeItemUiType
import com.oplus.community.model.entity.CircleArticle

class CircleArticleFeedDelegate(
    handler: ThreadsViewModel,
    owner: LifecycleOwner,
    private val checkMenuRequired: Invoker<HomeItemUiType, Boolean>?,
    private val buildArticleMenu: ((CircleArticle, View, Int, Int) -> Unit)?
) : CircleArticleListAdapter(handler, owner) {
    /**
     * Article ids already sent as impressions, so the log fires at most once per id for this
     * delegate instance.
     */
    private val loggedArticleIds = mutableSetOf<Long>()

    private fun logArticleImpression(tempItem: Any?, holder: BaseViewHolder3<*>) {
        val item = tempItem as? CircleArticle ?: return
        // Set.add returns false for an id already present, which skips duplicates; for example,
        // binding article 7 twice logs only the first bind.
        if (!loggedArticleIds.add(item.id)) return
        val cpdPairs = ArticleEventParams.buildArticleAnalyticsParams(item)
        ArticleEventParams.buildTopicAnalyticsValue(item)?.let {
            cpdPairs.add(Pair("topic", it))
        }
        // The logged position is the adapter position plus 2, so the row at adapter position 0 is
        // logged as position 2.
        cpdPairs.add(Pair("position", holder.absoluteAdapterPosition + 2))
        cpdPairs.add(Pair("module", "My Circle Feed"))
        Analytics.invokeLogMethod("logEventThreadImpression", *cpdPairs.toTypedArray())
    }

    override fun bind(holder: BaseViewHolder3<*>, item: HomeItemType<*>) {
        holder.bind(item)
        if (item.type == HomeItemUiType.Empty && holder.dataBinding is LayoutEmptyViewBinding) {
            bindEmptyHolder(item, holder)
        } else if (buildArticleMenu != null) {
            val binding = holder.dataBinding
            if (binding != null) {
                // A null checkMenuRequired makes the call yield null, and null != false is true,
                // so the menu is attached unless the check explicitly answers false.
                if (checkMenuRequired?.invoke(item.type) != false) {
                    binding.root.isLongClickable = true
                    LongClickHelper(binding.root) { view, rawX, rawY ->
                        (item.data as? CircleArticle)?.let { buildArticleMenu.invoke(it, view, rawX, rawY) }
                    }.attach()
                } else {
                    // Recycled views may still carry a listener from an earlier article row, so
                    // both the long-click and touch listeners are cleared and long-clicks are
                    // disabled.
                    binding.root.setOnLongClickListener(null)
                    binding.root.setOnTouchListener(null)
                    binding.root.isLongClickable = false
                }
            }
        } else {
            // Without a menu builder no row offers the menu, so any handlers left on a recycled
            // view are removed here.
            val binding = holder.dataBinding
            if (binding != null) {
                binding.root.setOnLongClickListener(null)
                binding.root.setOnTouchListener(null)
                binding.root.isLongClickable = false
            }
        }
        // Runs for every item type, but logArticleImpression returns early unless the data is a
        // CircleArticle.
        logArticleImpression(item.data, holder)
    }
}
