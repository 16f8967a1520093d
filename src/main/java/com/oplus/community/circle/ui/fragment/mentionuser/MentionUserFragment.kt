package com.oplus.community.circle.ui.fragment.mentionuser

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.setHeightIfPositive
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FragmentMentionUserBinding
import com.dalreren.perftest.SoftInputUtils as KeyboardUtils
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.UserListViewModel
import com.oplus.community.common.utils.getScreenHeight
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * [MentionUserFragment] is the main container fragment for the mention user feature.
 *
 * It holds two child fragments: [MentionUserListFragment] and [MentionUserSearchListFragment],
 * and manages their visibility based on the current state in [UserListViewModel.stateFlow].
 */
@AndroidEntryPoint
class MentionUserFragment : Fragment() {

    private var mBinding: FragmentMentionUserBinding? = null
    private var threadType = 0

    private lateinit var mentionUserListFragment: MentionUserListFragment
    private lateinit var mentionUserSearchListFragment: MentionUserSearchListFragment

    private val userListViewModel: UserListViewModel by viewModels()

    /**
     * Initializes the child fragments and sets up their visibility based on the initial state.
     */
    private fun initFragment() {
        mentionUserListFragment = childFragmentManager.fragments
            .firstOrNull { it.javaClass == MentionUserListFragment::class.java } as? MentionUserListFragment
            ?: MentionUserListFragment()
        mentionUserSearchListFragment = childFragmentManager.fragments
            .firstOrNull { it.javaClass == MentionUserSearchListFragment::class.java } as? MentionUserSearchListFragment
            ?: MentionUserSearchListFragment()

        val transaction = childFragmentManager.beginTransaction()
        if (!mentionUserListFragment.isAdded) {
            transaction.add(R.id.fl_user_list_container, mentionUserListFragment)
        }
        if (!mentionUserSearchListFragment.isAdded) {
            transaction.add(R.id.fl_user_list_container, mentionUserSearchListFragment)
        }

        // Applies the current tab in the same transaction that adds any missing children, so the hidden
        // one is never shown even for a moment.
        updateFragments(userListViewModel.state.value, transaction)
        transaction.commit()
    }

    /**
     * Sets the cancel button visibility, then hides one fragment and shows another
     * using the provided transaction.
     */
    private fun replaceFragments(
        isCancelVisible: Boolean,
        beginTransaction: FragmentTransaction,
        hide: () -> Fragment,
        show: () -> Fragment
    ) {
        // A null binding skips only the button update; the hide and show are still queued.
        mBinding?.cancelView?.isVisible = isCancelVisible
        // The lambdas are evaluated here, after the lateinit fields are assigned, not when the
        // lambdas are built.
        beginTransaction.hide(hide())
        beginTransaction.show(show())
    }

    /**
     * Logs the "search user cancel" analytics event.
     */
    private fun logSearchCancel() {
        Analytics.logEvent(
            "logEventRichEditorPublishNewThreads",
            Pair("screen_name", if (threadType == 1) "Publish_ArticlePublish" else "Publish_MomentPublish"),
            Pair(
                "thread_category",
                if (threadType == 1) "Article" else "Moment"
            ),
            Pair("action", "search user cancel"),
        )
    }

    /**
     * Logs the "search user" analytics event.
     */
    private fun logSearchEvent() {
        Analytics.logEvent(
            "logEventRichEditorPublishNewThreads",
            Pair("screen_name", "Mention_MentionDetails"),
            Pair(
                "thread_category",
                if (threadType == 1) "Article" else "Moment"
            ),
            Pair("action", "search user"),
        )
    }

    /**
     * Updates the visibility of the child fragments based on the provided tab state.
     * This method should be called whenever the state in [UserListViewModel] changes.
     * It uses the provided [FragmentTransaction] to show one fragment and hide the other.
     *
     * @param state The current tab state from the ViewModel's stateFlow.
     * @param beginTransaction The [FragmentTransaction] to use for the show/hide operations.
     */
    private fun updateFragments(state: MentionUserTab, beginTransaction: FragmentTransaction) {
        when (state) {
            is MentionUserTab.MentionUserListTab -> {
                mBinding?.searchView?.apply {
                    KeyboardUtils.hideSoftInput(this)
                    clearFocus()
                    // Clearing the text fires afterTextChanged, which sets the tab back to the
                    // search tab and runs an empty search; the state flow then reflects whichever
                    // tab was set last.
                    editableText?.clear()
                }
                replaceFragments(
                    isCancelVisible = false,
                    beginTransaction = beginTransaction,
                    { mentionUserSearchListFragment },
                    { mentionUserListFragment },
                )
            }
            is MentionUserTab.MentionUserSearchTab -> {
                replaceFragments(
                    isCancelVisible = true,
                    beginTransaction = beginTransaction,
                    { mentionUserListFragment },
                    { mentionUserSearchListFragment },
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Defaults to 1 only when there are no arguments; a Bundle without the key gives getInt's
        // default of 0. A value of 1 is logged as "Article", any other value as "Moment".
        threadType = arguments?.getInt("key_thread_type") ?: 1
        mBinding = DataBindingUtil.inflate<FragmentMentionUserBinding>(inflater, R.layout.fragment_mention_user, container, false).apply {
            // Uses the view lifecycle so data binding stops observing when the view is destroyed
            // while the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            searchView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val keyword = s.toString()
                    this@apply.quickDelete.isVisible = keyword.isNotEmpty()
                    // Any text change, including clearing, moves to the search tab, so typing
                    // always brings the search results into view.
                    userListViewModel.setState(MentionUserTab.MentionUserSearchTab)
                    mentionUserSearchListFragment.searchMembers(keyword)
                }
            })

            quickDelete.setOnClickListener {
                // Clearing fires afterTextChanged with an empty keyword, which hides quickDelete
                // and searches with "".
                searchView.text.clear()
            }

            searchView.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is trimmed only on the IME search action; text-change searches
                    // pass the raw text.
                    val keyword = v.text.toString().trim()
                    if (keyword.isNotEmpty()) {
                        mentionUserSearchListFragment.searchMembers(keyword)
                    }
                    // Returning true consumes the search action so the keyboard's default handling
                    // does not run; other actions return false and fall through.
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            // Switch to the search tab when the search box gains focus
            searchView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    userListViewModel.setState(MentionUserTab.MentionUserSearchTab)
                    logSearchEvent()
                }
            }

            // The text is cleared before the tab is set to the list tab, so the search tab set by
            // afterTextChanged is overridden by the list tab.
            cancelView.setOnClickListener {
                searchView.text.clear()
                userListViewModel.setState(MentionUserTab.MentionUserListTab)
                logSearchCancel()
            }

            // Collect state changes to update UI
            viewLifecycleOwner.lifecycleScope.launch(DispatcherProvider.main()) {
                // The collector is launched before initFragment assigns the lateinit child
                // fragments, and stateFlow.value is applied again here, so each state may be
                // applied twice; hide and show of an already hidden or shown fragment do no harm.
                userListViewModel.state.collect { state ->
                    val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
                    updateFragments(state, transaction)
                    transaction.commit()
                }
            }

            // The container is sized to 0.865 of the screen height, e.g. 2000 px gives 1730 px;
            // toInt truncates the fraction.
            val mentionFlHeight = requireContext().getScreenHeight().times(0.865).toInt()
            clMentionUserContainer.setHeightIfPositive(mentionFlHeight)

        }
        // Runs after the binding is assigned so the initial show/hide can set cancelView and clear
        // searchView; the listeners above touch mentionUserSearchListFragment, which is only
        // assigned here.
        initFragment()
        return mBinding!!.root
    }

    companion object
}
