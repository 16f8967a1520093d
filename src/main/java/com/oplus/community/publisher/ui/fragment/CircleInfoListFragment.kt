/*
 * Lists the circles of one category, taken from the arguments, and posts a picked circle on the
 * bus as a pair of the isMyCircles flag and the circle. When the arguments mark the list as "my
 * circles", it also listens for Long ids and moves the adapter's selection to that id.
 * updateCircles and setMyCircles are protected hooks, so subclasses can swap the list and the flag
 * later.
 */
package com.oplus.community.publisher.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import adapter.CircleInfoListAdapter
import adapter.CircleItemMapper
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.publisher.R
import model.CircleCategoryInfo
import model.CircleInfo
import databinding.CircleInfoListBinding

open class CircleInfoListFragment : Hilt_CircleInfoListFragment<CircleInfoListBinding>() {
    override val layoutId: Int get() = R.layout.fragment_circle_info_list

    private lateinit var circleInfoListAdapter: CircleInfoListAdapter
    /**
     * Read by publishCircleSelected; in the code shown, only setMyCircles changes it.
     */
    private var isMyCircles = false

    companion object {
        fun newInstance(isMyCircles: Boolean, circleCategory: CircleCategoryInfo): CircleInfoListFragment {
            return CircleInfoListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("key_publisher_is_my_circles", isMyCircles)
                    putParcelable("key_publisher_circle_category_info", circleCategory)
                }
            }
        }
    }

    private fun observeCircleUpdates() {
        val observable = LiveDataBus.get("event_publisher_update_circle")
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed; payloads
        // that are not Long are ignored.
        observable.observe(viewLifecycleOwner) {
            if (it is Long)
                circleInfoListAdapter.setSelectedId(it)
        }
    }

    private fun publishCircleSelected(circleInfo: CircleInfo?) {
        circleInfo?.let {
            LiveDataBus.get("event_circle_selected_call_back")
                .post(isMyCircles to it)
        }
    }

    protected fun updateCircles(circles: List<CircleInfo>?) {
        // A null circle list is passed to the adapter as null, not as an empty list.
        circleInfoListAdapter.submitList(circles?.let { CircleItemMapper.map(it) })
    }

    protected fun setMyCircles(value: Boolean) {
        isMyCircles = value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = arguments
        // This local value comes from the arguments and only decides whether to observe updates
        // below. With no arguments it is false and the category is null.
        val isMyCircles: Boolean
        val circleCategory = if (arguments != null) {
            isMyCircles = arguments.getBoolean("key_publisher_is_my_circles")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("key_publisher_circle_category_info", CircleCategoryInfo::class.java)
            } else {
                arguments.getParcelable("key_publisher_circle_category_info")
            }
        } else {
            isMyCircles = false
            null
        }

        // init the adapter, etc
        circleInfoListAdapter = CircleInfoListAdapter {
            publishCircleSelected(it)
        }
        mBinding.recyclerView.adapter = circleInfoListAdapter
        updateCircles(circleCategory?.circles)
        if (isMyCircles) {
            observeCircleUpdates()
        }
        // Always ends in state 4, even when the category has no circles.
        mBinding.stateView.setState(4)
    }
}
