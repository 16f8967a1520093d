/*
 * Hosts a settings list page and an AI settings page as two child fragments in one container and
 * switches between them according to ViewModel state. onCreateView inflates the binding and sizes
 * the panel. It also starts collecting state, turning each state into a child transaction that
 * hides one child, shows the other and toggles the title. onViewCreated then creates or reuses
 * both children and listens for a bus event that moves the state to the AI page. A state is only
 * applied once initFragment has filled both child fields and while the binding is alive; otherwise
 * it changes nothing.
 */
package com.oplus.community.publisher.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalreren.perftest.AdvancedSettingsFragment
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.SettingsAdvancePanelBinding
import com.dalreren.perftest.SettingsAiFragmentTarget
import com.dalreren.perftest.setHeightIfPositive
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.getScreenHeight
import com.oplus.community.publisher.R
import com.oplus.community.publisher.viewmodel.SettingsAdvanceViewModel
import kotlinx.coroutines.launch

/**
 * 设置面板界面，在设置列表与AI设置两个子页面之间切换。
 */
class SettingsPanelFragment : Hilt_SettingsPanelFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; applyState skips any state while this is
     * null.
     */
    private var mBinding: SettingsAdvancePanelBinding? = null
    /**
     * Scoped to this fragment, so the current state outlives recreation of the fragment's view.
     */
    private val settingsAdvanceViewModel by viewModels<SettingsAdvanceViewModel>()
    /**
     * Both are set in initFragment, and applyState ignores states while either one is null.
     */
    private var settingsListFragment: AdvancedSettingsFragment? = null
    private var settingsAIFragment: SettingsAiFragmentTarget? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SettingsAdvancePanelBinding.inflate(inflater, container, false).apply {
            mBinding = this
            lifecycleOwner = viewLifecycleOwner
            // Collection runs in the view lifecycle's scope, so it stops when the view is
            // destroyed. Each emitted state opens its own transaction, and that transaction is
            // committed even when applyState adds nothing to it.
            viewLifecycleOwner.lifecycleScope.launch(DispatcherProvider.main()) {
                settingsAdvanceViewModel.state.collect { state ->
                    childFragmentManager.beginTransaction().apply {
                        applyState(state, this)
                    }.commit()
                }
            }
            // 选择面板的高度为屏幕高度的45%。
            rootLayout.setHeightIfPositive((requireContext().getScreenHeight() * 0.45).toInt())
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initFragment fills the child fields that applyState needs, and observe only updates the
        // ViewModel, leaving the switch to the collector.
        initFragment()
        observe()
    }

    private fun applyState(state: SettingsState, transaction: FragmentTransaction) {
        val listFragment = settingsListFragment
        val aiFragment = settingsAIFragment
        // Returning early leaves the caller's transaction empty, so its commit changes nothing.
        if (listFragment == null || aiFragment == null || mBinding == null) return

        when (state) {
            is SettingsState.ListState -> {
                switchFragments(
                    isTitleVisible = true,
                    beginTransaction = transaction,
                    hideCallback = { aiFragment },
                    showCallback = { listFragment }
                )
            }

            is SettingsState.AiState -> {
                switchFragments(
                    isTitleVisible = false,
                    beginTransaction = transaction,
                    hideCallback = { listFragment },
                    showCallback = { aiFragment }
                )
            }
        }
    }

    private fun switchFragments(
        isTitleVisible: Boolean,
        beginTransaction: FragmentTransaction,
        hideCallback: () -> Fragment,
        showCallback: () -> Fragment
    ) {
        mBinding?.titleText?.isVisible = isTitleVisible
        // Both lambdas are called right away, and the hide and show only take effect when the
        // caller commits the transaction.
        beginTransaction.hide(hideCallback())
        beginTransaction.show(showCallback())
    }

    private fun observe() {
        // Observed with the view lifecycle, so this handler stops when the view is destroyed.
        LiveDataBus.with("event_publisher_settings_switch_ai_call_back").observe(viewLifecycleOwner) {
            settingsAdvanceViewModel.setState(SettingsState.AiState)
        }
    }

    /**
     * Children still held by the child manager are reused on view creation; only missing ones are
     * added.
     */
    private fun initFragment() {
        val fragmentManager = childFragmentManager
        // After recreation the child manager may still hold the earlier children, and reusing them
        // avoids adding a second copy to the container.
        val restoredList = fragmentManager.fragments.filterIsInstance<AdvancedSettingsFragment>().firstOrNull()
        val restoredAi = fragmentManager.fragments.filterIsInstance<SettingsAiFragmentTarget>().firstOrNull()
        val listFragment = restoredList ?: AdvancedSettingsFragment()
        settingsListFragment = listFragment
        val aiFragment = restoredAi ?: SettingsAiFragmentTarget()
        settingsAIFragment = aiFragment
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Both children go into the same container, and applyState later decides which one is
        // visible.
        if (restoredList == null) fragmentTransaction.add(R.id.fl_settings_container, listFragment)
        if (restoredAi == null) fragmentTransaction.add(R.id.fl_settings_container, aiFragment)
        // commit() schedules the adds, so they have not yet run when this method returns.
        fragmentTransaction.commit()
    }
}
