/*
 * Shows the languages in a RecyclerView, with the data loaded through LanguageListViewModel.
 * setupView sets the view model's default label and creates the adapter before observeData and
 * loadData run. After that, each LiveData emission pushes the view model's current snapshot into
 * the adapter. A click marks the language in the adapter, stores it with saveCheckedLanguage and
 * then calls killAppProcess.
 */
package com.oplus.community.profile.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalreren.perftest.FragmentLanguageListBinding
import com.dalreren.perftest.LanguageListAdapter
import com.oplus.community.common.entity.LanguageInfoDTO
import com.oplus.community.common.utils.killAppProcess
import com.oplus.community.common.utils.saveCheckedLanguage
import com.oplus.community.common.ui.architecture.BaseFragment
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.viewmodels.LanguageListViewModel
import com.oplus.community.resources.R.string

class LanguageListFragment : BaseFragment<FragmentLanguageListBinding>() {
    /**
     * Nullable until setupView creates it; before then, the safe calls in updateAdapterList and
     * onLanguageClicked do nothing.
     */
    private var adapter: LanguageListAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_language_list

    private val viewModel by viewModels<LanguageListViewModel>()

    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentLanguageListBinding) {
        setupView(binding)
        observeData()
        loadData()
    }

    private fun observeData() {
        viewModel.languageLisLiveData.observe(viewLifecycleOwner) {
            updateAdapterList(it)
        }
    }

    /**
     * The emitted value is ignored; the list shown is whatever languageListSnapshot holds at the
     * moment of emission.
     */
    private fun updateAdapterList(uiState: Unit) {
        adapter?.updateList(viewModel.languageListSnapshot)
    }

    private fun setupView(binding: FragmentLanguageListBinding) {
        // Set before loadData calls refresh, so the label from string resources is already in
        // place when loading starts.
        viewModel.selectedLanguage = requireActivity().getString(string.nova_community_language_default_item_label)
        adapter = LanguageListAdapter { language ->
            onLanguageClicked(language)
        }
        val layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    private fun onLanguageClicked(language: LanguageInfoDTO) {
        adapter?.updateSelection(language)
        // The choice must be saved before killAppProcess runs, since nothing after that call is
        // reached in this method.
        saveCheckedLanguage(language)
        killAppProcess(requireActivity())
    }

    private fun loadData() {
        viewModel.refresh()
    }

}
