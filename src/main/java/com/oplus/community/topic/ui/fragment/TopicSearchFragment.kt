/*
 * Runs a topic search screen whose three child fragments (recommended, result and history) share
 * one container and are shown or hidden according to the state flow of a SearchViewModel. Taps on
 * the search field, the quick delete button and the cancel button change that state or the input
 * text. A collector then swaps the visible child and sets the page mode. An observer writes the
 * input text back into the field. A selected topic goes to the optional constructor callback
 * through a listener stored on the view model, and is logged.
 */
package com.oplus.community.topic.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.SoftInputUtils as KeyboardUtils
import com.dalreren.perftest.OnTopicSelectedListener
import com.dalreren.perftest.FragmentSearchTopicBinding as SearchBinding
import com.dalreren.perftest.setHeightIfPositive
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.utils.getScreenHeight
import com.oplus.community.topic.R
import com.oplus.community.topic.ui.viewmodels.SearchViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * When no callback is passed, a selected topic is still logged but nothing else is notified.
 */
@AndroidEntryPoint
class TopicSearchFragment(private val onTopicSelectedListener: ((TopicItem) -> Unit)? = null) :
    Hilt_TopicSearchFragment<SearchBinding>() {
    private val searchViewModel: SearchViewModel by viewModels()
    /**
     * These three fields are lateinit and are assigned in initFragment; the state collector reads
     * them, so they must be set before the first state is collected.
     */
    private lateinit var recommendedFragment: TopicSearchRecommendFragment
    private lateinit var resultFragment: TopicSearchResultFragment
    private lateinit var historyFragment: TopicSearchHistoryFragment

    override fun getLayoutId(): Int = R.layout.fragment_search_topic

    override fun onViewInflated(savedInstanceState: Bundle?, binding: SearchBinding) {
        // This runs first because the transactions in the collector below hide and show these
        // lateinit fragments.
        initFragment()

        searchViewModel.onTopicSelectedListener = object : OnTopicSelectedListener {
            override fun onTopicSelected(topicItem: TopicItem) {
                onTopicSelectedListener?.invoke(topicItem)
                // The current search type label is sent as both the screen name and the list name.
                Analytics.logEvent(
                    "logEventPublisherTopicClick",
                    "screen_name" to searchViewModel.searchTypeLabel,
                    "list_name" to searchViewModel.searchTypeLabel,
                    "topic" to topicItem.title
                )
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // Collection stops when the lifecycle drops below STARTED and resumes when it is
            // STARTED again, so the latest state is applied again on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchViewModel.state.collect {
                    // Each state gets one transaction that hides the other two children and shows
                    // one.
                    childFragmentManager.beginTransaction().apply {
                        when (it) {
                            is SearchTab.History -> {
                                searchViewModel.setPageMode(isTopSearchHistoryOnly = true)
                                binding.cancel.isVisible = true
                                hide(recommendedFragment)
                                hide(resultFragment)
                                show(historyFragment)
                            }

                            is SearchTab.Recommend -> {
                                searchViewModel.setPageMode(isTopicTabsPage = true)
                                binding.cancel.isVisible = false
                                KeyboardUtils.hideKeyboard(binding.searchView)
                                binding.searchView.clearFocus()
                                // Clearing the text triggers the watcher with empty input, but the
                                // state is already Recommend, so it does not switch to History.
                                binding.searchView.editableText.clear()
                                searchViewModel.updateInputText("")
                                hide(resultFragment)
                                hide(historyFragment)
                                show(recommendedFragment)
                            }

                            is SearchTab.Result -> {
                                searchViewModel.setPageMode(isTopicSearchResultOnly = true)
                                binding.cancel.isVisible = true
                                hide(recommendedFragment)
                                hide(historyFragment)
                                show(resultFragment)
                            }
                        }
                    }.commit()
                }
            }
        }
        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty or null input clears the search text, returns to the history tab (except
                // when the recommend tab clears it on cancel) and hides the quick delete button.
                if (s.isNullOrEmpty()) {
                    searchViewModel.cancelSearch()
                    if (searchViewModel.state.value != SearchTab.Recommend) {
                        searchViewModel.setState(SearchTab.History)
                    }
                    binding.quickDelete.visibility = View.GONE
                } else {
                    binding.quickDelete.visibility = View.VISIBLE
                }
                // Surrounding spaces are dropped, so "  cats " becomes "cats", and null becomes an
                // empty string.
                searchViewModel.updateInputText(s?.toString()?.trim() ?: "")
            }
        })

        // Clearing the field goes through the watcher's empty branch above, which hides this
        // button again.
        binding.quickDelete.setOnClickListener { binding.searchView.editableText.clear() }

        // Only the search action is consumed; blank input such as "   " trims to empty and is not
        // recorded. Other actions return false so their default handling still runs.
        binding.searchView.setOnEditorActionListener { textView, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                val searchText = textView.text.toString().trim()
                if (searchText.isNotEmpty()) {
                    searchViewModel.addSearchRecord(searchText)
                }
                return@setOnEditorActionListener true
            }
            false
        }

        binding.searchView.setOnClickListener { searchViewModel.setState(SearchTab.History) }

        // Switching to Recommend makes the collector hide the keyboard and clear the field.
        binding.cancel.setOnClickListener { searchViewModel.setState(SearchTab.Recommend) }

        // Each emitted value is written back into the search field. setText runs the TextWatcher
        // again, so an empty value sends the view model back to the history tab from the others.
        searchViewModel.inputTextLive.observe(viewLifecycleOwner, Observer {
            binding.searchView.requestFocus()
            binding.searchView.setText(it)
        })
        val screenHeight = getScreenHeight(requireContext())
        // The height is 86.5 percent of the screen, truncated, so a 2400 px screen gives 2076 px.
        binding.llTopicContainer.setHeightIfPositive((screenHeight * 0.865).toInt())
    }

    /**
     * All three children are added to the same container in one commit; the collector's first
     * state then decides which one is visible.
     */
    private fun initFragment() {
        recommendedFragment = TopicSearchRecommendFragment()
        resultFragment = TopicSearchResultFragment()
        historyFragment = TopicSearchHistoryFragment()
        childFragmentManager.beginTransaction()
            .apply {
                add(R.id.content_layout, recommendedFragment)
                add(R.id.content_layout, resultFragment)
                add(R.id.content_layout, historyFragment)
            }.commit()
    }
}
