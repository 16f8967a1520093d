/*
 * Moves blockedView just below the app bar once contentContainer has been laid out with a height.
 */
package com.oplus.community.profile.ui.fragment

import android.view.ViewTreeObserver
import com.dalreren.perftest.FragmentProfileBinding
import com.oplus.community.common.utils.dpToPx

/**
 * Class for positioning the blocked view correctly below the app bar
 */
internal class BlockedViewLayoutListener(
    private val binding: FragmentProfileBinding,
    private val fragment: BaseProfileFragment<*>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (binding.contentContainer.height != 0) {
            binding.contentContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // The offset is the app bar height plus half of 200 dp; at 3x density that is height +
            // 300 px.
            binding.blockedView.y = binding.appBar.height.toFloat() + fragment.requireContext().dpToPx(200f) / 2f
        }
    }
}
