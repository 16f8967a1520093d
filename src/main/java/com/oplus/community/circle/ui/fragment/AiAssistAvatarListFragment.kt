/*
 * Shows the users from the activity-scoped AiAssistAvatarViewModel in a vertical list under a
 * toolbar. onViewInflated calls setupViews, which sets up the toolbar, attaches a new
 * UserInfoAdapter with a linear layout manager, and then passes it the view model's users.
 */
package com.oplus.community.circle.ui.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalreren.perftest.AiAssistAvatarListFragmentBase
import com.dalreren.perftest.AiAssistAvatarViewModel
import com.dalreren.perftest.ToolbarListBindingBase
import com.dalreren.perftest.UserInfoAdapter
import com.oplus.community.circle.R

class AiAssistAvatarListFragment: AiAssistAvatarListFragmentBase<ToolbarListBindingBase>() {

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance.
     */
    private val viewModel by activityViewModels<AiAssistAvatarViewModel>()
    private lateinit var adapter: UserInfoAdapter

    override fun getLayoutId(): Int = R.layout.fragment_ai_assist_avatar_list

    override fun onViewInflated(savedInstanceState: Bundle?, binding: ToolbarListBindingBase) {
        setupViews(binding)
    }

    private fun setupViews(binding: ToolbarListBindingBase) {
        val toolbarView = binding.toolbarView
        setupToolbar(toolbarView)

        adapter = UserInfoAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = this@AiAssistAvatarListFragment.adapter
        }

        // setUsers is called only here, with the list as it stands when the view is built.
        adapter.setUsers(viewModel.users)
    }
}
