/*
 * Calls the up-fetch listener when a bound position comes near the top of the list, as long as
 * up-fetch is enabled and no fetch is running.
 */
package com.dalreren.perftest

import com.chad.library.adapter.base.BaseQuickAdapter

open class UpFetchHelper(
    private val baseQuickAdapter: BaseQuickAdapter<*, *>,
) : UpFetchAware {
    private var upFetchListener: UpFetchListener? = null
    var upFetchEnabled = false
    var upFetching = false
    private var preloadThreshold = 1

    /**
     * With a threshold of 1, positions 0 and 1 fire the listener. This method never sets
     * upFetching itself.
     */
    fun checkPreload(position: Int) {
        if (!upFetchEnabled || upFetching) return
        val threshold = preloadThreshold
        if (position <= threshold) {
            upFetchListener?.onUpFetch()
        }
    }

    override fun setOnUpFetchListener(listener: UpFetchListener?) {
        upFetchListener = listener
    }

}
