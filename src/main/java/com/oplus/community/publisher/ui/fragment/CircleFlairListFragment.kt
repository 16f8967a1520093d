/*
 * Shows one circle's flairs as a selectable list and reports each pick on the bus. newInstance
 * packs the back-arrow flag and the circle into arguments, and onViewCreated reads them back,
 * builds the adapter and fills the list. updateFlairList keeps only type 1 flairs, sorts them by
 * order and appends a "none" row. A click records the chosen flair on the held circle and posts
 * that circle on "event_circle_selected". The adapter is created in onViewCreated, so
 * updateFlairList must not run before the view exists.
 */
package com.oplus.community.publisher.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import adapter.CircleFlairListAdapter
import adapter.FlairItemMapper
import adapter.FlairListItem
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.publisher.R
import app.AppContextHolder
import model.CircleInfo
import com.oplus.community.common.entity.Flair
import databinding.CircleFlairListBinding

class CircleFlairListFragment : Hilt_CircleFlairListFragment() {
    /**
     * Replaced on every updateFlairList call, and the click handler reads it when the click
     * happens, so a selection always goes to the latest circle.
     */
    private var circleInfo: CircleInfo? = null
    private var showBackArrow = true
    private lateinit var mBinding: CircleFlairListBinding
    /**
     * Assigned in onViewCreated; updateFlairList uses it, so calling that earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var circleFlairListAdapter: CircleFlairListAdapter

    companion object {
        /**
         * These keys must match the ones read back in onViewCreated.
         */
        fun newInstance(isShowBackArrow: Boolean, circleInfo: CircleInfo): CircleFlairListFragment {
            return CircleFlairListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("key_publisher_show_back_arrow", isShowBackArrow)
                    putParcelable("key_publisher_circle_flair_list", circleInfo)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_flair_list, container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // API 33 and up use the typed getParcelable overload; older versions fall back to the
            // untyped one.
            circleInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("key_publisher_circle_flair_list", CircleInfo::class.java)
            } else {
                it.getParcelable("key_publisher_circle_flair_list")
            }
            showBackArrow = it.getBoolean("key_publisher_show_back_arrow")
        }

        // Exactly one of the back arrow and the placeholder is visible.
        mBinding.back.isVisible = showBackArrow
        mBinding.placeholder.isVisible = !showBackArrow

        // If no circle is held, a click does nothing at all.
        circleFlairListAdapter = CircleFlairListAdapter {
            circleInfo?.let { circleInfo ->
                // id -1 marks the "none" entry, which clears the selection
                circleInfo.updateSelectedFlair(if (it.id == -1L) null else it)
                // The adapter gets the raw item even for the "none" row, so that row can show as
                // selected while the circle holds null.
                circleFlairListAdapter.setSelectedFlair(it)
                publishCircleSelected(circleInfo)
            }
        }

        mBinding.recyclerView.adapter = circleFlairListAdapter
        mBinding.back.setOnClickListener { onBackClicked(it) }

        // update the circle flair list
        updateFlairList(circleInfo)
    }

    private fun onBackClicked(view: View) {
        LiveDataBus.get("event_publisher_circle_back").post(Unit)
    }

    private fun publishCircleSelected(circleInfo: CircleInfo?) {
        circleInfo?.let { LiveDataBus.get("event_circle_selected").post(it) }
    }

    fun updateFlairList(circleInfo: CircleInfo?) {
        this.circleInfo = circleInfo
        val list = arrayListOf<FlairListItem>()
        // A null circle or null flairs leaves the list empty with no "none" row, and that empty
        // list is still submitted.
        this.circleInfo?.flairs
            ?.filter { it.type == 1 }
            ?.let { FlairItemMapper.map(it) }
            ?.also { flairList ->
                if (flairList.size > 1)
                    flairList.sortWith(FlairOrderComparator())
                list.addAll(flairList)
                // trailing "none" entry
                list.add(
                    FlairListItem(
                        Flair(
                            -1L,
                            AppContextHolder.appContext.getString(R.string.circle_flair_none),
                            flairList.size,
                            1
                        )
                    )
                )
            }
        circleFlairListAdapter.submitList(list)
    }

    /**
     * Sorts ascending by flair.order. sortWith is stable, so flairs with equal order keep the
     * mapper's order.
     */
    class FlairOrderComparator : Comparator<FlairListItem> {
        override fun compare(p0: FlairListItem, p1: FlairListItem): Int {
            return compareValues(p0.flair.order, p1.flair.order)
        }
    }
}
