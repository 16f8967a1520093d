/*
 * Shows home-feed rows in a RecyclerView, picking each row's view type from its item's
 * uiType.layoutId and building the matching view holder from that id. The update methods find an
 * article by id in the adapter's data, change it in place, and then notify that row. The "like"
 * payload makes onBindViewHolder refresh only the like button and count, while a null payload
 * rebinds the whole row. All holders share one lazily created coroutine scope and the same
 * handler. Row comparisons during diffing are passed on to the items themselves.
 */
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

open class CircleArticleListAdapter(private val handler: ThreadsViewModel, private val owner: LifecycleOwner) :
    BaseAdapter2<HomeItemType<*>, BaseViewHolder3<*>>(0) {
    /**
     * Lazily created coroutine scope for the view holders.
     */
    private val scopeLazy = AdapterScopes.lazyScope()

    init {
        // Set in init so the comparison rules are in place before any other method of the adapter
        // can run.
        setDiffCallback(DiffCallback())
    }

    /**
     * Update status of like button and like tv.
     * @param id id of a circle threads.
     * @param like whether it is liked.
     */
    fun updateLikeStatus(id: Long, like: Boolean) {
        // The return inside the inline lambda leaves the whole method, so only the first article
        // with a matching id is changed.
        data.forEachIndexed { index, homeItem ->
            val threads = homeItem.data as? CircleArticle
            if (threads != null && threads.id == id) {
                threads.setPraised(like)
                // The count moves by one from its current value: 10 becomes 11 on like and 9 on
                // unlike.
                val countValue = threads.getThreadStatValue()
                threads.setThreadCount(
                    if (like) countValue + 1L else countValue - 1L)
                // The "like" payload sends the rebind to bindLikeState, so only the button and the
                // count are redrawn.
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
            if (homeItem.data is CircleArticle) {
                // The repeated type check lets the compiler smart-cast the data to CircleArticle.
                val articleData = homeItem.data
                if (articleData is CircleArticle &&
                    articleData.id == id
                ) {
                    articleData.setReplyCount(commentCount)
                    // A null payload makes RecyclerView do a full rebind, which picks up the new
                    // reply count.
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
        // Unlike updateLikeStatus, this copies the absolute state and count from the event instead
        // of adding or subtracting one.
        data.forEachIndexed { index, homeItem ->
            val articleData = homeItem.data
            if (articleData is CircleArticle &&
                articleData.id == likedEventInfo.threadsId
            ) {
                articleData.setPraised(likedEventInfo.isLiked)
                articleData.setThreadCount(likedEventInfo.likedCount)
                notifyItemChangedAt(index, "like")
                return
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // guard against IndexOutOfBoundsException.
        val index = if (position < 0 || position >= data.size) 0 else position
        // This layout id is the view type that onCreateItemViewHolder matches on.
        return getItem(index).uiType.layoutId
    }

    /**
     * full refresh: the row shows its item.
     */
    override fun bindItem(holder: BaseViewHolder3<*>, item: HomeItemType<*>) {
        // Passes through the open bind so that subclasses can add to a full bind without touching
        // the payload logic.
        bind(holder, item)
    }

    /** Binds [item] to [holder]; lists that show more on a row override this. */
    open fun bind(holder: BaseViewHolder3<*>, item: HomeItemType<*>) {
        holder.bind(item)
    }

    /**
     * partial UI refreshing.
     */
    override fun onBindViewHolder(holder: BaseViewHolder3<*>, item: HomeItemType<*>, payloads: List<Any>) {
        // Only the first payload is read; a non-empty list whose first entry is not "like" binds
        // nothing.
        if (payloads.isEmpty()) {
            // full refresh.
            bindItem(holder, item)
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
        // Each binding type keeps its like views under a different container; any other binding
        // type is left untouched.
        when (val binding = holder.dataBinding) {
            is LayoutCircleThreadArticleItemBinding -> {
                bindLikeView(
                    item.data as? CircleArticle,
                    binding.layoutActions.buttonLike,
                    binding.layoutActions.likeCount,
                )
            }

            is LayoutCircleThreadMomentItemBinding -> {
                bindLikeView(
                    item.data as? CircleArticle,
                    binding.layoutActions.buttonLike,
                    binding.layoutActions.likeCount,
                )
            }

            is LayoutCircleThreadMomentItemWithYoutubeBinding -> {
                bindLikeView(
                    item.data as? CircleArticle,
                    binding.commentAndLikeLayout.buttonLike,
                    binding.commentAndLikeLayout.likeCount,
                )
            }
        }
    }

    private fun bindLikeView(
        threads: CircleArticle?,
        likeBtn: ImageButton,
        likeCountTv: TextView,
    ) {
        // If the row does not hold a CircleArticle, the views keep what they showed before.
        threads?.let {
            likeBtn.isActivated = it.isPraised()
            likeCountTv.text = it.getThreadStatValue().toString()
        }
    }

    /**
     * Gives subclasses the view model that the constructor stored privately.
     */
    protected fun getHandler(): ThreadsViewModel {
        return handler
    }

    /**
     * Scope for coroutine.
     */
    private val scope
        get() = scopeLazy.value

    /**
     * Applies only to Empty rows whose binding is LayoutEmptyViewBinding: the placeholder gets
     * wrap-content height and a 100dp top margin.
     */
    protected fun bindEmptyHolder(item: HomeItemType<*>, holder: BaseViewHolder3<*>) {
        if (item.uiType == HomeItemUiType.Empty) {
            holder.dataBinding.let {
                if (it is LayoutEmptyViewBinding) {
                    val layoutParams = it.placeholder.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.setMargins(0, it.root.context.dpToPx(100f), 0, 0)
                    // Assigning the params back is what makes the view take up the new height and
                    // margin.
                    it.placeholder.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * The first time a holder that takes the scope is built, the shared scope is created here. Any
     * unknown view type falls back to an article holder.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder3<*> {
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

    /**
     * Both identity and content checks are left to the HomeItemType instances.
     */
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

    /**
     * Rows are only notified for an index other than RecyclerView.NO_POSITION.
     */
    private fun notifyItemChangedAt(index: Int, payload: String?) {
        if (index != RecyclerView.NO_POSITION) {
            notifyItemChanged(index, payload)
        }
    }
}
