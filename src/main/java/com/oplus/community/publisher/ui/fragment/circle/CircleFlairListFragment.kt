/*
 * Shows the publishable flairs of one circle as a selectable list and reports the user's choice
 * over the event bus. newInstance stores the circle and a back-arrow flag in the arguments, and
 * onViewCreated reads them back, builds the adapter and calls showFlairs. showFlairs filters and
 * sorts the flairs and appends a "none" entry before submitting the list. A tap goes through
 * handleFlairSelected, which writes the chosen flair into the stored circle and posts that same
 * circle object. The binding and adapter exist only while the view exists, but the stored circle
 * is kept across that.
 */
package com.oplus.community.publisher.ui.fragment.circle

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.FlairListAdapter
import com.dalreren.perftest.FlairUiModel
import com.dalreren.perftest.FlairUiModelMapper
import com.dalreren.perftest.FragmentCircleFlairListBinding
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.Flair
import com.oplus.community.publisher.R
import com.oplus.community.resources.R as ResourcesR

class CircleFlairListFragment : Hilt_CircleFlairListFragment() {
    private var mBinding: FragmentCircleFlairListBinding? = null
    private var circleFlairListAdapter: FlairListAdapter? = null
    private var tempCircleInfo: CircleInfoDTO? = null
    private var hasShowBackArrow: Boolean = true

    companion object {
        /**
         * The two keys must match the ones read in onViewCreated, and the circle is stored as a
         * Parcelable so it stays in the fragment's arguments when the fragment is recreated.
         */
        fun newInstance(isShowBackArrow: Boolean, circleInfo: CircleInfoDTO): CircleFlairListFragment {
            return CircleFlairListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("key_publisher_show_back_arrow", isShowBackArrow)
                    putParcelable("key_publisher_circle_flair_list", circleInfo)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentCircleFlairListBinding>(
            inflater,
            R.layout.fragment_circle_flair_list,
            container,
            false
        )
        mBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both reference the destroyed view hierarchy, and later uses go through safe calls, so a
        // showFlairs call made while no view exists only stores the circle.
        circleFlairListAdapter = null
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            tempCircleInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("key_publisher_circle_flair_list", CircleInfoDTO::class.java)
                } else {
                    it.getParcelable("key_publisher_circle_flair_list")
                }

            // A missing key gives false, which hides the back arrow and shows the title bar.
            hasShowBackArrow = it.getBoolean("key_publisher_show_back_arrow")
        }

        // Exactly one of the back arrow and the title bar is visible.
        mBinding?.backArrow?.isVisible = hasShowBackArrow
        mBinding?.titleBar?.isGone = hasShowBackArrow
        circleFlairListAdapter =
            FlairListAdapter { handleFlairSelected(this, it) }

        mBinding?.recyclerView?.adapter = circleFlairListAdapter
        mBinding?.backArrow?.setOnClickListener {
            handleBackClicked(it)
        }

        showFlairs(tempCircleInfo)
    }

    private fun postCircleSelected(circleInfoDTO: CircleInfoDTO?) {
        circleInfoDTO?.let {
            LiveDataBus.with("event_circle_selected").post(it)
        }
    }

    /**
     * Overwrites the stored circle even with null. Only flairs with allowPublish == 1 are kept. If
     * the circle or its flair list is null, an empty list is submitted and no "none" entry
     * appears.
     */
    fun showFlairs(dto: CircleInfoDTO?) {
        tempCircleInfo = dto
        val result = mutableListOf<FlairUiModel>()
        tempCircleInfo?.flairs?.filter { it.allowPublish == 1 }
            ?.let { FlairUiModelMapper.map(it) }
            ?.let { flairUiModels ->
                if (flairUiModels.size > 1) {
                    // 按照order排序, 小的在前面
                    flairUiModels.sortWith(FlairOrderComparator())
                }
                // Example: kept flairs with order 3 and 1 become [1, 3]. The "none" entry then
                // gets id -1 and order 2 (the count), and it is appended last whatever its order
                // value.
                result.addAll(flairUiModels)
                // 添加没有标签的目录
                FlairUiModel(
                    Flair(
                        id = -1,
                        name = AccountManager2.getInstance().getNormalString(ResourcesR.string.circle_flair_none),
                        order = flairUiModels.size,
                        allowPublish = 1
                    )
                ).also {
                    result.add(it)
                }
            }

        // If the adapter is null because no view exists, the list is dropped and only the stored
        // circle remains.
        circleFlairListAdapter?.submitList(result)
    }

    class FlairOrderComparator : Comparator<FlairUiModel> {
        override fun compare(f1: FlairUiModel, f2: FlairUiModel): Int {
            // Sorts in ascending order. Ties return 0, and Kotlin's sortWith is stable, so flairs
            // with the same order keep their mapped order.
            return f1.flair.order.compareTo(f2.flair.order)
        }
    }

    private fun handleFlairSelected(fragment: CircleFlairListFragment, flair: Flair) {
        fragment.tempCircleInfo?.let {
            // The id -1 entry built in showFlairs means "no flair", so the selection on the circle
            // is cleared. The adapter still receives the placeholder itself.
            it.selectFlair = if (flair.id == -1L) null else flair
            fragment.circleFlairListAdapter?.updateSelectedFlair(flair)
            // The posted object is the stored circle, which now carries the selection.
            fragment.postCircleSelected(it)
        }
    }

    /**
     * 处理头部区域返回按钮的点击动作。
     */
    private fun handleBackClicked(view: View) {
        // Only posts the event, so handling the back navigation is left to whoever observes it.
        LiveDataBus.with("event_publisher_circle_back").post(Unit)
    }

}
