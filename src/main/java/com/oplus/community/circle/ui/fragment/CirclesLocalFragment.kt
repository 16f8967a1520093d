/*
 * Fragment for the local circles list, built on the shared list base with a view model scoped to
 * this fragment. Each loadData call runs the base step and then asks the view model for circles,
 * and a login event on the bus triggers a reload with loading shown.
 */
package com.oplus.community.circle.ui.fragment

import androidx.fragment.app.viewModels
import com.dalreren.perftest.CirclesLocalFragmentBase as BaseListFragment
import com.oplus.community.circle.ui.viewmodel.LocalCircleModel as CirclesLocalViewModel
import com.dalreren.perftest.ThreadsListBinding
import com.oplus.community.bus.LiveDataBus

class CirclesLocalFragment : BaseListFragment<CirclesLocalViewModel>() {
    override val viewModel: CirclesLocalViewModel by viewModels()

    override fun onViewBound(binding: ThreadsListBinding) {
        super.onViewBound(binding)
        // Reload the list once the user has logged in
        LiveDataBus.getLiveEvent("event_user_login_success").observe(viewLifecycleOwner) {
            // Observing with viewLifecycleOwner means events that arrive after the view is
            // destroyed are not delivered.
            loadData(binding, true)
        }
    }

    override fun loadData(binding: ThreadsListBinding, isShowLoading: Boolean) {
        super.loadData(binding, isShowLoading)
        viewModel.loadCircles()
    }
}
