/*
 * Shows followed events in a pager whose pages change only through taps on the tab row, plus a
 * go-to-unread button driven by the shared view model. Each tab child forwards clicks to onClick,
 * which selects the tapped tab and jumps the pager to the page with that tab's index. The view
 * model's refreshTrigger emits an optional action: a non-null action shows the button and runs
 * when it is tapped, while null hides it.
 */
package com.oplus.community.circle.ui.fragment

import android.animation.Animator
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.dalreren.perftest.FollowedEventFragmentBase
import com.oplus.community.circle.ui.viewmodel.FollowedEventViewModel
import com.dalreren.perftest.TabsBindingBase
import com.oplus.community.circle.R

/**
 * Fragment for displaying followed events.
 */
class FollowedEventFragment : FollowedEventFragmentBase<TabsBindingBase>(), View.OnClickListener {

    private lateinit var mAdapter: FollowedEventPagerAdapter
    private val viewModel: FollowedEventViewModel by activityViewModels()
    private var visibilityAnimator: Animator? = null

    override fun getLayoutId(): Int = R.layout.fragment_followed_event

    override fun onViewInflated(savedInstanceState: Bundle?, binding: TabsBindingBase) {
        mAdapter = FollowedEventPagerAdapter(childFragmentManager, null, lifecycle)
        binding.viewPager.apply {
            // Swiping is off, so the selected tab and the current page stay in step.
            isUserInputEnabled = false
            adapter = mAdapter
        }
        binding.allTab.isSelected = true

        binding.tabs.children.forEach { child ->
            child.setOnClickListener(this)
        }

        // A null action hides the button.
        viewModel.refreshTrigger.observe(viewLifecycleOwner) { action: (() -> Unit)? ->
            updateGoToUnread(binding, action)
        }
    }

    private fun updateGoToUnread(
        binding: TabsBindingBase,
        action: (() -> Unit)?,
        animate: Boolean = false
    ) {

        // Any running visibility animation is cancelled first; both branches then set visibility
        // directly from whether action is non-null.
        visibilityAnimator?.cancel()
        if (animate) {
            binding.goToUnread.isVisible = action != null
        } else {
            binding.goToUnread.isVisible = action != null
        }

        if (action != null) {
            binding.goToUnread.setOnClickListener {
                // The app bar is collapsed before the action runs.
                binding.appBar.setExpanded(false)
                action()
            }
        } else {
            // Clearing the listener drops the reference to the previous action.
            binding.goToUnread.setOnClickListener(null)
        }
    }

    override fun onClick(v: View?) {
        mBinding?.let { binding ->
            binding.tabs.children.forEachIndexed { index, it ->
                if (it == v) {
                    it.isSelected = true
                    // false switches pages without a smooth scroll.
                    mBinding?.viewPager?.setCurrentItem(index, false)
                } else {
                    it.isSelected = false
                }
            }
        }
    }


}
