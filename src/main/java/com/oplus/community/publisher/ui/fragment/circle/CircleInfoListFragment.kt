/*
 * Shows the circles of one category as a selectable list and reports taps through LiveDataBus.
 * newInstance packs a "my circles" flag and a CircleCategoryDTO into the arguments. onViewCreated
 * reads them back, binds the adapter to the recycler view, submits the category's circles and
 * switches the state layout to content. When the flag is set, the fragment also listens for
 * circle-id updates so the adapter can mark the chosen circle. Each tap is posted as a pair of
 * hasLoadedData and the tapped circle.
 */
package com.oplus.community.publisher.ui.fragment.circle

import android.os.Build
import android.os.Bundle
import android.view.View
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.publisher.R
import com.dalreren.perftest.FragmentCircleInfoListBinding
import com.dalreren.perftest.HiltBindingFragment
import com.oplus.community.publisher.ui.adapter.CircleInfoListAdapter

/**
 * 展示圈子列表的Fragment
 */
open class CircleInfoListFragment : HiltBindingFragment<FragmentCircleInfoListBinding>() {
    /**
     * Assigned only in onViewCreated, so submitCircleList or the observer must not run before the
     * view exists, or the lateinit access throws.
     */
    private lateinit var circleInfoListAdapter: CircleInfoListAdapter

    /**
     * 圈子信息列表是否已经加载，搜索页面使用
     */
    protected var hasLoadedData = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_circle_info_list
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // A missing flag counts as false, so no update observer is registered.
        val isMyCircle = arguments?.getBoolean("key_publisher_is_my_circles") ?: false
        // API 33 and later use the typed getParcelable, older releases the untyped one; either
        // way, missing arguments or a missing key give a null list.
        val circleInfoList =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(
                    "key_publisher_circle_category_info",
                    CircleCategoryDTO::class.java,
                )?.circleItemList
            } else {
                arguments?.getParcelable<CircleCategoryDTO>("key_publisher_circle_category_info")
                    ?.circleItemList
            }
        circleInfoListAdapter =
            CircleInfoListAdapter {
                postCircleSelected(it)
            }
        mBinding.recyclerView.adapter = circleInfoListAdapter
        submitCircleList(circleInfoList)
        // Registered after the adapter is assigned, because the observer writes to it.
        if (isMyCircle) initObserver()
        // 4 为内容状态
        mBinding.stateLayout.setState(4)
    }

    private fun initObserver() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; payloads that
        // are not Long are ignored.
        LiveDataBus.get("event_publisher_update_circle").observe(viewLifecycleOwner) {
            if (it is Long) {
                circleInfoListAdapter.setSelectedCircleId(it)
            }
        }
    }

    protected fun submitCircleList(circleInfoList: List<CircleInfoDTO>?) {
        // toList gives the adapter a new list, so later edits to the caller's list do not reach
        // it; null is passed on as null.
        circleInfoListAdapter.submitList(circleInfoList?.toList())
    }

    /**
     * Null taps post nothing; the first element of the pair is false on a category page and true
     * once a search result has been shown.
     */
    private fun postCircleSelected(circleInfo: CircleInfoDTO?) {
        circleInfo?.let {
            LiveDataBus.get("event_circle_selected_call_back")
                .post(hasLoadedData to it)
        }
    }

    companion object {
        /**
         * 创建一个CircleInfoListFragment实例
         * @param circleCategory 圈子分组信息
         */
        fun newInstance(
            isMyCircles: Boolean,
            circleCategory: CircleCategoryDTO,
        ): CircleInfoListFragment {
            return CircleInfoListFragment().apply {
                arguments =
                    Bundle().apply {
                        putBoolean("key_publisher_is_my_circles", isMyCircles)
                        putParcelable("key_publisher_circle_category_info", circleCategory)
                    }
            }
        }
    }
}
