/*
 * Shows one login-or-register option in a list and, when that option's action fires, logs an
 * analytics event and asks the view model to fetch the community user info. The fragment hands
 * itself to the list item as the action handler, so handleLogOrRegister is the entry point back
 * into this class.
 */
package com.oplus.community.account.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.LoginOrRegisterBinding as FragmentLoginOrRegisterBinding
import com.dalreren.perftest.LoginOptionAdapter as ItemAdapter
import com.dalreren.perftest.ItemModel2
import com.dalreren.perftest.AccountActionHandler as LoginActionListener
import com.oplus.community.account.R
import com.oplus.community.account.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginOrRegisterFragment : Hilt_LoginOrRegisterFragment<FragmentLoginOrRegisterBinding>(), LoginActionListener {

    override fun getLayoutId(): Int = R.layout.login_or_register_fragment

    private val viewModel by viewModels<UserViewModel>()
    private lateinit var adapter: ItemAdapter
    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentLoginOrRegisterBinding) {
        // The adapter is lateinit, so it exists only after the view is inflated; touching it
        // earlier throws.
        adapter = ItemAdapter()
        binding.rvLoginOrRegister.adapter = adapter
        adapter.setItems(listOf(ItemModel2(this)))
    }

    override fun handleLogOrRegister() {
        onLoginClick()
    }

    private fun onLoginClick() {
        Analytics.logEvent("logEventLoginOrSignUp")
        // Launched in the view lifecycle's scope, so the fetch is cancelled if the view is
        // destroyed mid-request.
        viewLifecycleOwner.lifecycleScope.launch {
            // requireActivity throws if the fragment is no longer attached when the coroutine
            // runs.
            viewModel.fetchCommunityUserInfo(true, requireActivity())
        }
    }
}
