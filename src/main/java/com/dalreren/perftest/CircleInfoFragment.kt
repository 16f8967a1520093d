/*
 * Shows a list of circles taken from the fragment's arguments and reports taps on it through
 * LiveDataBus. newInstance packs a my-circles flag and a CircleCategoryDTO into the arguments
 * Bundle, and onViewInflated reads both back, builds the adapter with a click callback and submits
 * the category's circle items. A tap posts a pair of the myCircles field and the tapped circle.
 * When the argument flag is set, update events that carry a Long move that circle to the top. The
 * adapter is dropped in onDestroyView, so later calls that go through it do nothing.
 */
package com.dalreren.perftest

import android.os.Build
import android.os.Bundle
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.publisher.R

/**
 * [CircleInfoFragment] shows a list of circles.
 */
open class CircleInfoFragment : HiltBindingFragment<ListScreenBinding>() {
    private var adapter: CircleSelectAdapter? = null
    /**
     * Posted with every selection, and set only by setMyCircles, not from the arguments, so it
     * stays false until that is called.
     */
    private var myCircles = false

    override val layoutId: Int
        get() =
            R.layout.fragment_circle_info_list

    override fun onViewInflated(savedInstanceState: Bundle?, binding: ListScreenBinding) {
        val bundle = arguments
        val isMyCircles = bundle?.getBoolean("key_publisher_is_my_circles") ?: false
        // From API 33 (TIRAMISU) the class-typed overload is used, and older releases use the
        // untyped one; both give null when the arguments or the key are missing.
        val info =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle?.getParcelable(
                    "key_publisher_circle_category_info",
                    CircleCategoryDTO::class.java
                )
            } else {
                bundle?.getParcelable<CircleCategoryDTO>("key_publisher_circle_category_info")
            }
        val list = info?.circleItemList

        adapter = CircleSelectAdapter(::onCircleClicked)
        binding.recyclerView.adapter = adapter
        // A null list is passed straight on to the adapter.
        submitCircles(list)

        if (isMyCircles) {
            initObserver()
        }
        binding.stateLayout.setState(4)
    }

    /**
     * Submit circle list to adapter.
     */
    protected fun submitCircles(circleInfoList: List<CircleInfoDTO>?) {
        // Hands the adapter a separate list made by toList, or null when there is none.
        adapter?.setCircles(circleInfoList?.toList())
    }

    /**
     * Mark the circles are my circles.
     */
    protected fun setMyCircles(myCircles: Boolean) {
        this.myCircles = myCircles
    }

    private fun postCircleSelected(circleInfo: CircleInfoDTO?) {
        circleInfo?.let {
            LiveDataBus.getLiveEvent("event_circle_selected_call_back")
                .post(myCircles to it)
        }
    }

    private fun initObserver() {
        // Bound to viewLifecycleOwner rather than the fragment, so the observer follows the view's
        // lifecycle.
        LiveDataBus
            .getLiveEvent("event_publisher_update_circle")
            .observe(viewLifecycleOwner, ::onCircleUpdate)
    }

    private fun onCircleClicked(it: CircleInfoDTO) {
        postCircleSelected(it)
    }

    private fun onCircleUpdate(it: Any) {
        // Payloads that are not Long are ignored.
        if (it is Long) {
            adapter?.moveCircleToTop(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the adapter does not outlive the view; every later use of it goes through a
        // safe call.
        adapter = null
    }

    companion object {
        /**
         * @param isMyCircles true if the circles are my circles
         * @param circleCategory circles to display in the list.
         */
        fun newInstance(
            isMyCircles: Boolean,
            circleCategory: CircleCategoryDTO
        ): CircleInfoFragment {
            return CircleInfoFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean("key_publisher_is_my_circles", isMyCircles)
                bundle.putParcelable("key_publisher_circle_category_info", circleCategory)
                // The arguments are set before the fragment is returned, so onViewInflated can
                // read both keys.
                arguments = bundle
            }
        }
    }
}
