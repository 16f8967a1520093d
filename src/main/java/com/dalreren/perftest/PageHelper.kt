package com.dalreren.perftest

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Paging for a list: sets the list's layout manager and, when the user scrolls to the last row, asks
 * for the next page once. The rows of that page coming into the adapter end the load, so the next
 * scroll to the end asks for the page after it; the page's caller calls finishLoadMore on the last
 * page (the page's hasMore, true on its last page), after which no page is asked for, or
 * finishLoadMoreWithError (the next scroll to the end asks again). reset() starts over, as for a
 * refresh.
 *
 * @param reverseLayout passed to the default vertical layout manager
 * @param layoutManager the list's layout manager; null for a vertical LinearLayoutManager
 * @param onLoadMore asked to load the next page
 */
class PageHelper(
    private val recyclerView: RecyclerView,
    reverseLayout: Boolean,
    layoutManager: RecyclerView.LayoutManager?,
    private val onLoadMore: () -> Unit
) {
    private var loading = false
    private var ended = false

    init {
        recyclerView.layoutManager = layoutManager
            ?: LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, reverseLayout)
        val endDirection = if (layoutManager == null && reverseLayout) -1 else 1
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (loading || ended || (dx == 0 && dy == 0)) return
                if (!rv.canScrollVertically(endDirection)) {
                    loading = true
                    onLoadMore()
                }
            }
        })
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { loading = false }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { loading = false }
        })
    }

    /** The last page came in: no further page is asked for until reset(). */
    fun finishLoadMore() {
        loading = false
        ended = true
    }

    /** The page failed: the next scroll to the end asks for it again. */
    fun finishLoadMoreWithError() {
        loading = false
    }

    /** Starts paging over, as for a refresh. */
    fun reset() {
        loading = false
        ended = false
    }
}
