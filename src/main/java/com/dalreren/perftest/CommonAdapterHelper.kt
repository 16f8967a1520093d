package com.dalreren.perftest

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oplus.community.resources.R

/**
 * Drives the paging of a list screen: the screen's adapters and a footer row (loading, retry,
 * empty, error, no network) stand in one [ConcatAdapter] on [recyclerView]. When the list is
 * scrolled near its end while more can load, the next page is asked for with [onLoadMore], once:
 * the rows of that page coming into an adapter end the load, and paging goes on with no call from
 * the screen. The screens call [finishLoadMore] (or [loadMoreEnd]) on the last page (the page's
 * hasMore, which is true on its last page), which ends paging until a reset; with
 * [enableRefresh] a [SwipeRefreshLayout] around the list asks for a new first page with [onRefresh].
 * A tap on the footer's retry asks again for what failed: the next page after a failed page, the
 * first page ([onRefresh], else [onLoadMore]) after an error of the whole list.
 *
 * The screens name its calls in several ways; each name below is one of its few operations.
 */
class CommonAdapterHelper @JvmOverloads constructor(
    private val recyclerView: RecyclerView,
    private val enableRefresh: Boolean = false,
    private val onRefresh: (() -> Unit)? = null,
    private val onLoadMore: (() -> Unit)? = null,
) {

    /** The footer's states; [NONE] shows no row. */
    enum class FooterState { NONE, LOADING, FAILED, END, EMPTY, ERROR, NO_NETWORK }

    private val footer = FooterAdapter()
    private val concatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build(),
        footer
    )

    /** True while a page (first or next) is being loaded, until its rows come in: no further page is asked for then. */
    var isLoading: Boolean = false
        private set

    /** False once the last page came in ([loadMoreEnd]) or paging is switched off. */
    var canLoadMore: Boolean = true
        private set

    val footerState: FooterState
        get() = footer.state

    private val refreshLayout: SwipeRefreshLayout? = recyclerView.parent as? SwipeRefreshLayout

    init {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = concatAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (dx != 0 || dy != 0) checkLoadMore()
            }
        })
        refreshLayout?.let { layout ->
            layout.isEnabled = enableRefresh && onRefresh != null
            layout.setOnRefreshListener {
                startLoading()
                onRefresh?.invoke()
            }
        }
    }

    /** Adds [adapter] to the list, after the adapters added before and above the footer. */
    fun attachAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        concatAdapter.addAdapter(concatAdapter.adapters.size - 1, adapter)
        adapter.registerAdapterDataObserver(pageObserver)
    }

    /**
     * Rows that come in end the page being loaded: its spinner goes, and the next page is asked for
     * if the list's end is still in view; an empty row goes once rows are in.
     */
    private val pageObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = pageCameIn()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = pageCameIn()
    }

    private fun pageCameIn() {
        recyclerView.post {
            if (!isLoading) return@post dropEmptyRow()
            isLoading = false
            if (footer.state == FooterState.LOADING) footer.state = FooterState.NONE
            checkLoadMore()
        }
    }

    fun addAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) = attachAdapter(adapter)
    fun bindAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) = attachAdapter(adapter)
    fun attach(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) = attachAdapter(adapter)
    fun setAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) = attachAdapter(adapter)
    fun setup(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) = attachAdapter(adapter)

    /**
     * Asks for the next page when the last row of content is in view, no page is loading, more
     * can load and the footer shows no failure.
     */
    fun checkLoadMore() {
        val loadMore = onLoadMore ?: return
        if (isLoading || !canLoadMore) return
        if (footer.state != FooterState.NONE && footer.state != FooterState.LOADING) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val total = concatAdapter.itemCount - footer.itemCount
        if (total <= 0) return
        if (manager.findLastVisibleItemPosition() >= total - 1 - PRELOAD_ROWS) {
            isLoading = true
            footer.state = FooterState.LOADING
            loadMore()
        }
    }

    /** A new first page is being loaded: paging starts again, the footer is cleared. */
    fun startLoading() {
        isLoading = true
        canLoadMore = true
        footer.state = FooterState.NONE
    }

    fun setLoadingState(loading: Boolean) = if (loading) startLoading() else loadMoreComplete()

    /** Shows the footer's spinner while a page loads. */
    fun showLoading() {
        isLoading = true
        footer.state = FooterState.LOADING
    }

    fun showLoadMoreView(show: Boolean) = if (show) showLoading() else loadMoreComplete()

    /** The load ended and more may follow: the footer is cleared and paging goes on. */
    fun loadMoreComplete() {
        isLoading = false
        refreshLayout?.isRefreshing = false
        footer.state = FooterState.NONE
    }

    fun hideLoading() = loadMoreComplete()
    fun hideLoadState() = loadMoreComplete()
    fun showContent() = loadMoreComplete()
    fun notifyLoadMore() = loadMoreComplete()
    fun notifyDataChanged() = loadMoreComplete()

    fun finishRefresh() {
        refreshLayout?.isRefreshing = false
        isLoading = false
    }

    /** The last page came in: no more pages are asked for until a reset; an empty list keeps its empty row. */
    fun loadMoreEnd() {
        isLoading = false
        canLoadMore = false
        refreshLayout?.isRefreshing = false
        if (footer.state != FooterState.EMPTY) footer.state = FooterState.END
    }

    fun finishLoadMore() = loadMoreEnd()
    fun loadMoreFinished() = loadMoreEnd()
    fun showLoadMoreIndicator() = loadMoreEnd()
    fun showFooter() = loadMoreEnd()
    fun setLoadMoreEnd() = loadMoreEnd()
    fun showNoMoreData() = loadMoreEnd()
    fun setNoMoreData() = loadMoreEnd()

    /** The next page failed: the footer offers a retry, which asks for it again. */
    fun loadMoreFail() = fail(FooterState.FAILED)

    fun loadMoreFailed() = loadMoreFail()
    fun showLoadMoreFailed() = loadMoreFail()
    fun finishLoadMoreWithError() = loadMoreFail()
    fun showLoadFailed() = loadMoreFail()
    fun showErrorState() = loadMoreFail()

    /** The whole list failed to load: the footer offers a retry of the first page. */
    fun showError() = fail(FooterState.ERROR)
    fun showErrorView() = showError()

    fun showNoNetwork() = fail(FooterState.NO_NETWORK)
    fun showNoNetworkView() = showNoNetwork()

    /**
     * The list has no rows at all: its empty row shows. Paging starts over with the rows that come
     * in; a list that holds rows once the screen's calls are done shows no empty row.
     */
    fun showEmpty() {
        isLoading = false
        canLoadMore = true
        refreshLayout?.isRefreshing = false
        footer.state = FooterState.EMPTY
        recyclerView.post { dropEmptyRow() }
    }

    /** An empty row under rows goes (the end row stands instead once the last page is in), and paging goes on. */
    private fun dropEmptyRow() {
        if (footer.state != FooterState.EMPTY || concatAdapter.itemCount == footer.itemCount) return
        footer.state = if (canLoadMore) FooterState.NONE else FooterState.END
        checkLoadMore()
    }

    fun showEmptyView() = showEmpty()
    fun showEmptyState() = showEmpty()
    fun showEmptyResult() = showEmpty()

    fun hideEmptyState() {
        if (footer.state == FooterState.EMPTY) footer.state = FooterState.NONE
    }

    /** Back to the first state: nothing loading, more can load, no footer. */
    fun resetLoadMoreState() {
        isLoading = false
        canLoadMore = true
        footer.state = FooterState.NONE
    }

    fun resetLoadMore() = resetLoadMoreState()
    fun resetLoadState() = resetLoadMoreState()
    fun reset() = resetLoadMoreState()
    fun resetPage() = resetLoadMoreState()
    fun initLoadMore() = resetLoadMoreState()
    fun showInitial() = resetLoadMoreState()
    fun clearState() = resetLoadMoreState()
    fun clearList() = resetLoadMoreState()
    fun setLoadMoreEnabled() = resetLoadMoreState()
    fun enableLoadMore() = resetLoadMoreState()

    private fun fail(state: FooterState) {
        isLoading = false
        refreshLayout?.isRefreshing = false
        footer.state = state
    }

    private fun retry() {
        when (footer.state) {
            FooterState.FAILED -> {
                isLoading = true
                footer.state = FooterState.LOADING
                onLoadMore?.invoke()
            }
            FooterState.ERROR, FooterState.NO_NETWORK -> {
                startLoading()
                footer.state = FooterState.LOADING
                (onRefresh ?: onLoadMore)?.invoke()
            }
            else -> Unit
        }
    }

    /** The one footer row; it shows a spinner while loading and a text for the other states. */
    private inner class FooterAdapter : RecyclerView.Adapter<FooterAdapter.Holder>() {

        var state: FooterState = FooterState.NONE
            set(value) {
                if (field == value) return
                val had = field != FooterState.NONE
                field = value
                val has = value != FooterState.NONE
                when {
                    had && has -> notifyItemChanged(0)
                    had -> notifyItemRemoved(0)
                    has -> notifyItemInserted(0)
                }
            }

        inner class Holder(root: LinearLayout, val progress: ProgressBar, val text: TextView) :
            RecyclerView.ViewHolder(root)

        override fun getItemCount() = if (state == FooterState.NONE) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val progress = ProgressBar(parent.context)
            val text = TextView(parent.context).apply { gravity = Gravity.CENTER }
            return Holder(footerRow(progress, text), progress, text)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val state = state
            holder.progress.visibility = if (state == FooterState.LOADING) View.VISIBLE else View.GONE
            val textRes = when (state) {
                FooterState.LOADING -> R.string.nova_community_loading
                FooterState.FAILED -> R.string.nova_community_blank_button_retry
                FooterState.ERROR -> R.string.nova_community_blank_error_message
                FooterState.NO_NETWORK -> R.string.nova_community_no_network_connection
                FooterState.EMPTY -> R.string.no_content
                else -> 0
            }
            holder.text.visibility = if (textRes == 0) View.GONE else View.VISIBLE
            if (textRes != 0) holder.text.setText(textRes)
            val retryable = state == FooterState.FAILED || state == FooterState.ERROR ||
                state == FooterState.NO_NETWORK
            holder.itemView.setOnClickListener(if (retryable) View.OnClickListener { retry() } else null)
            holder.itemView.isClickable = retryable
        }
    }

    private companion object {
        /** Rows before the end at which the next page is asked for. */
        const val PRELOAD_ROWS = 2
    }
}
