package com.dalreren.perftest

import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.ui.umviewholder.HomeItemUiType
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.model.entity.CircleArticle

abstract class CircleArticleListAdapter(private val handler: ThreadsViewModel, private val owner: LifecycleOwner) :
    BaseListAdapter<HomeItemType<*>, BaseViewHolder3<*>>(0) {
    /**
     * Lazily created coroutine scope for the view holders.
     */
    private val scopeLazy = lazyScope()

    /**
     * Item identity and content comparison are delegated to the items themselves through
     * DiffCallback.
     */
    init {
        setDiffCallback(DiffCallback())
    }

    /**
     * Update status of like button and like tv.
     * @param id id of a circle threads.
     * @param like whether it is liked.
     */
    fun updateLikeStatus(id: Long, like: Boolean) {
        // Only the first article with a matching id is updated; the like count moves by one in the
        // direction of the new state.
        data.forEachIndexed { index, homeItem ->
            val threads = homeItem.dataType as? CircleArticle
            if (threads != null && threads.articleId == id) {
                threads.isPraised = like
                val countValue = threads.threadStatValue
                threads.threadCount =
                    if (like) countValue + 1L else countValue - 1L
                // The "like" payload triggers the partial refresh in convertPayloads instead of a
                // full rebind.
                notifyItemChangedAt(index, "like")
                return
            }
        }
    }

    /**
     * Update comment count of an article.
     * @param id the article id.
     * @param commentCount the comment count.
     */
    fun updateCommentCount(id: Long, commentCount: Long) {
        data.forEachIndexed { index, homeItem ->
            if (homeItem.dataType is CircleArticle) {
                val articleData = homeItem.dataType
                if (articleData is CircleArticle &&
                    articleData.articleId == id
                ) {
                    articleData.setReplyCount(commentCount)
                    // A null payload makes the item rebind fully, since the reply count is not
                    // covered by the like refresh.
                    notifyItemChangedAt(index, null)
                    return
                }
            }
        }
    }

    /**
     * onLikedEvent.
     * @param likedEventInfo liked event will include this data.
     */
    fun onLikedEvent(likedEventInfo: LikedEventInfo) {
        data.forEachIndexed { index, homeItem ->
            val articleData = homeItem.dataType
            if (articleData is CircleArticle &&
                articleData.articleId == likedEventInfo.threadsId
            ) {
                articleData.isPraised = likedEventInfo.isLiked
                // The count is taken as given by the event rather than adjusted by one.
                articleData.threadCount = likedEventInfo.likedCount
                notifyItemChangedAt(index, "like")
                return
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // guard against IndexOutOfBoundsException.
        val index = if (position < 0 || position >= data.size) 0 else position
        return getItem(index).getUiType().layoutId
    }

    /**
     * partial UI refreshing.
     */
    override fun convertPayloads(holder: BaseViewHolder3<*>, item: HomeItemType<*>, payloads: List<Any>) {
        // Payloads other than "like" cause no rebind at all.
        if (payloads.isEmpty()) {
            // full refresh.
            convert(holder, item)
        } else if (payloads[0] == "like") {
            // partial refresh in "like" case.
            bindLikeState(holder, item)
        }
    }

    /**
     * refresh liked status and praise count.
     * @param holder view holder.
     * @param item the list item.
     */
    private fun bindLikeState(holder: BaseViewHolder3<*>, item: HomeItemType<*>) {
        when (val binding = holder.dataBinding) {
            is ArticleBinding -> {
                bindLikeView(
                    item.dataType as? CircleArticle,
                    binding.layoutActions.buttonLike,
                    binding.layoutActions.likeCount,
                )
            }

            is MomentBinding -> {
                bindLikeView(
                    item.dataType as? CircleArticle,
                    binding.layoutActions.buttonLike,
                    binding.layoutActions.likeCount,
                )
            }

            is MomentYoutubeBinding -> {
                bindLikeView(
                    item.dataType as? CircleArticle,
                    binding.layoutActions.buttonLike,
                    binding.layoutActions.likeCount,
                )
            }
        }
    }

    private fun bindLikeView(
        threads: CircleArticle?,
        likeBtn: ImageButton,
        likeCountTv: TextView,
    ) {
        // A null article, such as an item of another type, leaves the views as they are.
        threads?.let {
            likeBtn.isActivated = it.isPraised
            likeCountTv.text = it.threadStatValue.toString()
        }
    }

    protected fun getHandler(): ThreadsViewModel {
        return handler
    }

    /**
     * Scope for coroutine.
     */
    private val scope
        get() = scopeLazy.value

    protected fun bindEmptyHolder(item: HomeItemType<*>, holder: BaseViewHolder3<*>) {
        if (item.getUiType() == HomeItemUiType.Empty) {
            holder.dataBinding.let {
                if (it is EmptyBinding) {
                    // The empty placeholder wraps its content and sits 100dp below the top.
                    val layoutParams = it.placeholder.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.setMargins(0, it.root.context.dpToPx(100f), 0, 0)
                    it.placeholder.layoutParams = layoutParams
                }
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder3<*> {
        // Unknown view types fall back to the article view holder.
        return when (viewType) {
            HomeItemUiType.Article.layoutId -> {
                ArticleViewHolder(parent, scope, handler)
            }
            HomeItemUiType.Moment.layoutId -> {
                MomentViewHolder(parent, handler, scope, owner)
            }
            HomeItemUiType.MomentWithYoutube.layoutId -> {
                MomentYoutubeViewHolder(parent, handler, scope, owner)
            }
            HomeItemUiType.DELETE.layoutId -> {
                DeleteViewHolder(parent, handler)
            }
            HomeItemUiType.Empty.layoutId -> {
                EmptyStateViewHolder(parent, handler)
            }
            else -> ArticleViewHolder(parent, scope, handler)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder3<*>) {
        super.onViewDetachedFromWindow(holder)
    }

    class DiffCallback : DiffUtil.ItemCallback<HomeItemType<*>>() {
        override fun areItemsTheSame(oldItem: HomeItemType<*>, newItem: HomeItemType<*>): Boolean {
            return oldItem.areItemsTheSame(newItem)
        }

        override fun areContentsTheSame(
            oldItem: HomeItemType<*>,
            newItem: HomeItemType<*>,
        ): Boolean {
            return oldItem.areContentsTheSame(newItem)
        }
    }

    private fun notifyItemChangedAt(index: Int, payload: String?) {
        // NO_POSITION is skipped so no change is reported for an invalid index.
        if (index != RecyclerView.NO_POSITION) {
            notifyItemChanged(index, payload)
        }
    }
}
