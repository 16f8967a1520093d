/*
 * Shows circle search results, switching to the empty state when a search returns nothing.
 */
package com.oplus.community.publisher.ui.fragment

import model.CircleInfo

class CircleSearchListFragment : Hilt_CircleSearchListFragment() {

    companion object

    fun updateSearchResults(isSearch: Boolean, circles: List<CircleInfo>?) {
        // Results are always flagged as my circles before the list is replaced, whatever isSearch
        // is.
        setMyCircles(true)
        updateCircles(circles)
        // state 1 shows the empty view, state 4 the content
        mBinding.stateView.setState(
            if ((circles.isNullOrEmpty() && isSearch)) {
                1
            } else {
                4
            },
        )
    }
}
