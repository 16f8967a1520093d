/*
 * Reuses the circle list UI for search results: showSearchResult marks the data as loaded, submits
 * the results and picks the empty or content state of the state layout.
 */
package com.oplus.community.publisher.ui.fragment.circle

import com.oplus.community.common.entity.CircleInfoDTO
import dagger.hilt.android.AndroidEntryPoint

/**
 * 展示圈子搜索列表的Fragment
 */
@AndroidEntryPoint
internal class CircleSearchListFragment : Hilt_CircleSearchListFragment() {
    /**
     * 根据搜索结果展示不同的状态
     * @param isShowNoContentState 结果为空时，true显示无内容状态，false显示内容状态。
     * @param circleInfoList 搜索的圈子结果列表
     */
    fun showSearchResult(
        isShowNoContentState: Boolean,
        circleInfoList: List<CircleInfoDTO>?,
    ) {
        // Set before submitting, so any tap after this posts true as the first element of the
        // selection pair.
        hasLoadedData = true
        submitCircleList(circleInfoList)
        // 1 为无内容状态，4 为内容状态
        mBinding.stateLayout.setState(
            if (circleInfoList.isNullOrEmpty() && isShowNoContentState) {
                // Example: null or empty results with isShowNoContentState true give 1; the same
                // empty results with false, or any non-empty list, give 4.
                1
            } else {
                4
            },
        )
    }

    companion object
}
