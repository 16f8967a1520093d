/*
 * Shows article rows, where each item's layout resource id is also its view type, and applies poll
 * votes to those items in place. onCreateDefViewHolder maps known ids to dedicated holders and
 * falls back to a generic data-binding holder, while convert only binds the item.
 * updatePollResults changes the first PollItem2 and then refreshes every row, but
 * notifyPollItemChanged refreshes only the first PollItem row.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.icu.text.NumberFormat
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.oplus.community.model.entity.PollOption

open class PollOptionAdapter(
    protected val handler: AiAssistViewModel,
    private val quotableCallback: ((PostDetail) -> Unit)? = null
) :
    BaseDiffAdapter<ArticleItemBase, BaseBindingViewHolder<*>>(-1) {

    /**
     * Made once per adapter and shared by every PollVoteCountViewHolder it creates, so vote counts
     * are formatted as whole numbers in the default locale.
     */
    private val integerFormat = NumberFormat.getIntegerInstance()

    init {
        setDiffCallback(PollItemDiffCallback())
    }

    /**
     * Returning layoutResId hands the layout id to onCreateDefViewHolder as viewType, so the
     * fallback holder can inflate it directly.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutResId
    }

    override fun convert(holder: BaseBindingViewHolder<*>, item: ArticleItemBase) {
        holder.bind(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*> {
        // The first matching id wins. ArticleImageViewHolder also gets the quote callback, and
        // PollVoteCountViewHolder gets the shared formatter.
        return when (viewType) {
            ArticleHeaderViewHolder.layoutId -> ArticleHeaderViewHolder(parent, handler)
            ArticleTitleViewHolder.layoutRes -> ArticleTitleViewHolder(parent, handler)
            TextViewHolder.layoutId -> TextViewHolder(parent, handler)
            ArticleImageViewHolder.LAYOUT_ID -> ArticleImageViewHolder(parent, handler, quotableCallback)
            SquareNineViewHolder.layoutId -> SquareNineViewHolder(parent, handler)
            VideoNormalViewHolder.layoutRes -> VideoNormalViewHolder(parent, handler)
            VideoNormalFullViewHolder.layoutId -> VideoNormalFullViewHolder(parent, handler)
            YoutubeVideoViewHolder.layoutId -> YoutubeVideoViewHolder(parent, handler)
            PollHeaderSpaceViewHolder.LAYOUT_ID -> PollHeaderSpaceViewHolder(parent, handler)
            PollOptionHeaderViewHolder.layoutRes -> PollOptionHeaderViewHolder(parent, handler)
            PollOptionViewHolder.layoutId -> PollOptionViewHolder(parent, handler)
            PollOptionFooterViewHolder.layoutRes -> PollOptionFooterViewHolder(parent, handler)
            PollVoteCountViewHolder.layoutId -> PollVoteCountViewHolder(parent, handler, integerFormat)
            ArticleTagViewHolder.layoutId -> ArticleTagViewHolder(parent, handler)
            ArticleFooterViewHolder.layoutId -> ArticleFooterViewHolder(parent, handler)
            // The other rows (feature label, circle entrance...) bind the item and
            // the handler through their layout's data binding alone.
            else -> BaseBindingViewHolder<ViewDataBinding>(parent, viewType, handler)
        }
    }

    // ================================================================================
    // Poll API
    // ================================================================================

    /**
     * Update the poll result.
     *
     * @param votedId The id of the voted poll option, or null
     * @param pollResultList The latest poll result list
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updatePollResults(votedId: Long?, pollResultList: List<ResultOption>) {
        // Only the first PollItem2 is updated, because of the break below, and rows of any other
        // type are passed over.
        for (articleItem in data) {
            when (val item = articleItem.getItem()) {
                is PollItem2 -> {
                    item.poll.apply {
                        // The poll is marked as voted even when votedId is null.
                        isPolled = true
                        var voteCount = 0
                        // totalCount is the sum of the result counts: for example, 3, 5 and 2 give
                        // 10, and an empty list gives 0.
                        pollResultList.forEach { option ->
                            voteCount += option.getCount()
                        }
                        totalCount = voteCount

                        // Options with no result of the same id keep their old count, ratio and
                        // voted flag.
                        options.forEach { pollOption ->
                            val pollData = pollResultList.find { result ->
                                pollOption.id == result.getId()
                            }
                            if (pollData != null) {
                                applyPollResult(votedId, pollOption, pollData)
                            }
                        }
                    }
                    break
                }
            }
        }

        // This runs even when no PollItem2 was found, and because the items were changed in place,
        // the equality-based diff would not notice the change.
        notifyDataSetChanged()
    }

    /**
     * Notify article list when poll result is changed.
     */
    fun notifyPollItemChanged() {
        // Only the first PollItem row is refreshed before the method returns, and nothing is
        // refreshed when there is no such row.
        data.forEachIndexed { index, it ->
            when (it.getItem()) {
                is PollItem -> {
                    notifyItemChanged(index)
                    return
                }

                else -> return@forEachIndexed
            }
        }
    }

    /**
     * Apply latest poll result to the poll option we clicked.
     *
     * @param votedId The id of poll option we clicked
     * @param pollOption The poll option we clicked
     * @param latestPollOption The latest poll option
     */
    private fun applyPollResult(
        votedId: Long?,
        pollOption: PollOption,
        latestPollOption: ResultOption
    ) {
        (pollOption.id == votedId)?.let {
            // The option whose id equals votedId gets 1 and every other matched option gets 0, so
            // votedId 7 marks only option 7.
            pollOption._voted = if (it) 1 else 0
        }
        // Count and ratio are copied from the result as given, not derived from totalCount.
        pollOption.votesCount = latestPollOption.getCount()
        pollOption.ratio = latestPollOption.getRatio()
    }

    /**
     * Equals decides both identity and content, so an item changed in place still equals itself
     * and is not reported as changed.
     */
    class PollItemDiffCallback : DiffUtil.ItemCallback<ArticleItemBase>() {
        override fun areItemsTheSame(oldItem: ArticleItemBase, newItem: ArticleItemBase): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ArticleItemBase,
            newItem: ArticleItemBase
        ): Boolean {
            return oldItem == newItem
        }
    }
}
