package com.oplus.community.profile.ui.fragment

import android.view.ViewTreeObserver
import com.dalreren.perftest.FragmentProfileBinding
import com.oplus.community.common.utils.dpToPx

/**
 * Class for positioning the blocked view correctly below the app bar for alternative user state
 */
internal class BlockedViewLayoutListenerAlt(
    private val binding: FragmentProfileBinding,
    private val fragment: BaseProfileFragment<*>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Waits for a measured container, then removes itself so the view is positioned only once.
        if (binding.contentContainer.height != 0) {
            binding.contentContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Puts the view 100dp (half of 200dp) below the app bar, so it sits the same way as in
            // the viewer-blocked state.
            binding.blockedView.y = binding.appBar.height + fragment.requireContext().dpToPx(200f) / 2f
        }
    }
}
