package com.dalreren.perftest

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Paging for a list: sets the list's layout manager and, when the user scrolls to the last row, asks
 * for the next page once. The page's caller ends each load with finishLoadMore (more pages follow),
 * or finishLoadMoreWithError (the next scroll to the end asks again); a load never finished means no
 * further pages. reset() starts over, as for a refresh.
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

    init {
        recyclerView.layoutManager = layoutManager
            ?: LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, reverseLayout)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (loading || (dx == 0 && dy == 0)) return
                if (!rv.canScrollVertically(1)) {
                    loading = true
                    onLoadMore()
                }
            }
        })
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }

    /** The page came in and more follow: the next scroll to the end loads again. */
    fun finishLoadMore() {
        loading = false
    }

    /** The page failed: the next scroll to the end asks for it again. */
    fun finishLoadMoreWithError() {
        loading = false
    }

    /** Starts paging over, as for a refresh. */
    fun reset() {
        loading = false
    }
}
