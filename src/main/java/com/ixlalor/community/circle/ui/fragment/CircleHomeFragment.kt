/*
 * Shows a two-page circle home screen: a ViewPager2 backed by CircleHomeAdapter, a top nav whose
 * two tabs and the pager keep each other's selection in step, and a toolbar menu with search and
 * check-in entries. The shared view model's profile LiveData decides whether the check-in item is
 * visible and which dialog a tap on it opens. The check-in and red-coins dialogs are kept in
 * fields, so a new one replaces the old one and any visible one is dismissed on detach.
 */
package com.ixlalor.community.circle.ui.fragment

import adapter.CircleHomeAdapter
import com.dalreren.perftest.Analytics
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.oplus.community.common.ui.architecture.BaseFragment
import com.ixlalor.community.circle.R
import config.AppConfig
import databinding.FragmentCircleHomeBinding
import listener.RedCoinsAgreementListener
import router.Router
import user.Profile

internal class CircleHomeFragment : BaseFragment<FragmentCircleHomeBinding>(), Toolbar.OnMenuItemClickListener {
    /**
     * Created in onCreate rather than with the view, so the same adapter instance is attached to
     * each new pager view in onViewInflated.
     */
    private lateinit var mCircleHomeAdapter: CircleHomeAdapter
    /**
     * Taken from AppConfig rather than a fragment-scoped provider; its profileLiveData feeds both
     * the menu visibility and the check-in branch.
     */
    private val viewModel = AppConfig.getViewModel()
    /**
     * The check-in dialog currently shown, or null; holding it lets a later show or onDetach
     * dismiss it.
     */
    private var checkInDialog: DialogFragment? = null
    private var redCoinsDialog: DialogFragment? = null

    override val layoutId: Int
        get() = R.layout.fragment_circle_home

    private fun bindTabListeners() {
        // Explore maps to page 0 and hides the divider, and My Circle maps to page 1 and shows it;
        // swipes only reach onPageSelected below, which leaves the divider as it was.
        mBinding.topNav.setExploreClick {
            mBinding.viewPager.setCurrentItem(0, true)
            mBinding.divider.isGone = true
            mBinding.topNav.selectTab(0)
        }
        mBinding.topNav.setMyCircle {
            mBinding.viewPager.setCurrentItem(1, true)
            mBinding.divider.isVisible = true
            mBinding.topNav.selectTab(1)
        }

        // Keeps the nav selection in step with swipes and logs every page change, including
        // changes started by the tab clicks above.
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mBinding.topNav.selectTab(position)
                Analytics.logEvent("click_top_nav") {
                    this["screen_name"] = "Homepage_HomepageDetails"
                    // Any position other than 0 is reported as My Circle.
                    this["nav_name"] = if (position == 0) "Explore" else "My Circle"
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCircleHomeAdapter = CircleHomeAdapter(this)
    }

    override fun onViewInflated() {
        mBinding.toolbar.inflateMenu(R.menu.menu_circle_home)
        mBinding.toolbar.setOnMenuItemClickListener(this)
        mBinding.viewPager.adapter = mCircleHomeAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindTabListeners()
        // Each profile emission re-evaluates the check-in item, so a null profile or an empty
        // checkInText hides it.
        viewModel.profileLiveData.observe(viewLifecycleOwner) {
            updateCheckInMenu(it)
        }
    }

    private fun updateCheckInMenu(profile: Profile?) {
        // findItem yields null if the menu item is not present, and then nothing changes.
        mBinding.toolbar.menu.findItem(R.id.menu_check_in)?.let { menuItem ->
            menuItem.isVisible = !profile?.checkInText.isNullOrEmpty()
        }
    }

    /**
     * Only dialogs that are currently visible are dismissed; the field references are kept.
     */
    override fun onDetach() {
        super.onDetach()
        if (checkInDialog?.isVisible == true) {
            checkInDialog?.dismiss()
        }
        if (redCoinsDialog?.isVisible == true) {
            redCoinsDialog?.dismiss()
        }
    }

    private fun showCheckInDialog() {
        // Dismisses any earlier instance so that repeated taps do not stack dialogs.
        checkInDialog?.dismiss()

        // The nullable cast means a null route result leaves no dialog, and show is then skipped.
        checkInDialog = Router.build("CheckInFragment").createFragment() as DialogFragment?
        checkInDialog?.show(parentFragmentManager.beginTransaction(), "CheckInFragment")
    }

    private fun showRedCoinsAgreement() {
        redCoinsDialog?.dismiss()
        // The positive listener chains into showCheckInDialog, so accepting the agreement leads
        // straight to check-in.
        redCoinsDialog = Router.build("RedCoinsAgreementFragment")
            .withObject("positive", RedCoinsAgreementListener { showCheckInDialog() })
            .createFragment() as DialogFragment?
        redCoinsDialog?.show(parentFragmentManager.beginTransaction(), "RedCoinsAgreementFragment")
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_search -> {
                Router.build("search/main").navigation(requireActivity())
                Analytics.logEvent("search_entry") { this["screen_name"] = "Homepage_HomepageDetails" }
                true
            }
            R.id.menu_check_in -> {
                // With no profile loaded the tap does nothing, but it is still reported as
                // handled; agreementStatus 1 goes straight to check-in, while any other value,
                // e.g. 0, asks for the red-coins agreement first.
                viewModel.profileLiveData.value?.let { profile ->
                    if (profile.agreementStatus == 1) {
                        showCheckInDialog()
                    } else {
                        showRedCoinsAgreement()
                    }
                }
                true
            }
            else -> false
        }
    }

    companion object
}
