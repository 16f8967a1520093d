/*
 * Hosts a members list and switches it into a search mode that uses a toolbar search view, a dim
 * overlay and a search fragment kept on the back stack. Tapping the search menu item opens the
 * search view and the dim. The first non-empty query replaces the static fragment with the search
 * fragment, and later queries are passed to that same fragment. The back callback, the dim's
 * visibility and the firstSearchPending flag together decide whether back leaves search mode or
 * pops the search fragment. Subclasses supply the shared view model, both fragment classes, the
 * hint and the open/close hooks, and can feed request states to handleResult.
 */
package com.oplus.community.circle

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.garberex.appcompat.searchview.COUISearchViewAnimate
import com.dalreren.perftest.ManageMembersActivityBinding
import com.dalreren.perftest.DiffItem
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.addFragment
import com.dalreren.perftest.setupToolbar
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.ui.fragment.BaseSearchMembersFragment
import com.oplus.community.circle.ui.fragment.BaseStaticMembersFragment
import com.oplus.community.circle.ui.viewmodel.BaseMembersViewModel
import com.oplus.community.common.ui.architecture.BaseActivity
import com.dalreren.perftest.setDebouncedClickListener
import com.oplus.community.common.utils.showRequestError

// 抽象基类

abstract class BaseMembersActivity<T : BaseMembersViewModel<D>, D : DiffItem> : BaseActivity(), SearchView.OnQueryTextListener {
    // binding
    private lateinit var binding: ManageMembersActivityBinding
    // search animate view
    private var searchViewAnimate: COUISearchViewAnimate? = null

    // first search pending
    private var firstSearchPending = true

    // back stack listener registered once per activity
    private var backStackListenerAdded = false

    // search enable, default is not enable
    private var searchEnabled = false
    /**
     * Subclasses may override this, but onCreateOptionsMenu also shows search when the intent
     * extra "key_enable_search" is true, even if this returns false.
     */
    protected open fun isSearchEnabled(): Boolean {
        return searchEnabled
    }

    // loading dialog
    private var loadingDialog : AlertDialog? = null
    // back press callback
    private var backCallback: OnBackPressedCallback? = null

    // after init view
    override fun afterInitView(savedInstanceState: Bundle?) {
        // 1.toolbar
        setupToolbar(R.id.toolbar)
        // 2.add fragment
        if (savedInstanceState == null) {
            // Runs only on a fresh start, because on recreation the fragment manager restores the
            // existing fragment and adding it again would duplicate it.
            addFragment(R.id.container, getStaticFragmentClass(), null)
        }

        // 3. create base view
        initView()
    }

    /**
     * Overrides must call super, otherwise backCallback stays null and setSearchMode cannot enable
     * or disable back handling.
     */
    @CallSuper
    override fun beforeInitView() {
        // The callback is tied to this activity's lifecycle and starts disabled. Only
        // setSearchMode turns it on or off, so outside search mode back presses get the default
        // handling.
        backCallback = this.onBackPressedDispatcher.addCallback(this, false) {
            // The dim is visible only while the search view is open and no search fragment has
            // been shown yet, since showSearchFragment hides it.
            if (binding.windowDim.isVisible) {
                // 判定现在是搜索状态，关闭搜索状态
                setSearchMode(false)
                // Returning here makes one back press close search mode without touching the back
                // stack.
                return@addCallback
            }
            // Otherwise the search fragment is on the back stack. Popping it brings back the
            // static fragment and fires the back-stack listener added in showSearchFragment.
            supportFragmentManager.popBackStack()
        }
    }

    // create view
    private fun initView() {
        // 1.binding
        binding = getMBinding() as ManageMembersActivityBinding

        // 2.搜索模式下，点击中间dim区，结束
        binding.windowDim.setOnClickListener {
            // Tapping the dim outside the search view leaves search mode, the same way a back
            // press does while the dim is shown.
            setSearchMode(false)
        }
        // 3. click title, notify list to scroll to top
        binding.toolbar.apply {
            // The click is debounced and posts Unit under the key "event_members_click_to_top".
            // Whatever observes that key reacts to it.
            setDebouncedClickListener { LiveDataBus.get("event_members_click_to_top").post(Unit) }
        }
    }

    // layout id
    override fun getLayoutId(): Int = R.layout.manage_members_activity

    // create options menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The result of super is ignored, and returning true always lets the menu be displayed.
        super.onCreateOptionsMenu(menu)
        // only support enable search
        if (isSearchEnabled() || intent.getBooleanExtra("key_enable_search", false)) {
            menuInflater.inflate(R.menu.menu_members, menu)
            // find search item
            menu.findItem(R.id.menu_search)?.let {
                // If the item is missing, searchViewAnimate stays null and every later search-view
                // call is skipped by its safe call.
                setupSearchView(it)
            }
        }
        return true
    }

    // support navigate up
    override fun onSupportNavigateUp(): Boolean {
        // Up goes through the dispatcher, so the search-mode back callback handles it first while
        // it is enabled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    // handle item selected
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search) {
            // Search mode is entered before the subclass hook runs, so the search view and dim are
            // already showing when onSearchOpened is called.
            setSearchMode(true)
            onSearchOpened()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // 搜索状态改变
    private fun setSearchMode(into: Boolean) {
        // back press callback
        backCallback?.isEnabled = into

        if (into) {
            // The query listener is attached only while in search mode.
            searchViewAnimate?.searchView?.setOnQueryTextListener(this)
            // EnterAction
            searchViewAnimate?.showInToolBar()
            // The dim starts at alpha 0.4 and fades to 1 over 150 ms.
            binding.windowDim.apply {
                alpha = 0.4f
                visibility = View.VISIBLE
                animate()
                    .setDuration(150)
                    .alpha(1f)
                    .start()
            }
        } else {
            // remove listener
            searchViewAnimate?.searchView?.setOnQueryTextListener(null)
            // The listener was already removed, so clearing the query below does not reach
            // onQueryTextChange's empty-text branch, which could trigger another back press.
            searchViewAnimate?.hideInToolBar()
            // clear text
            searchViewAnimate?.searchView?.setQuery(null, false)
            // clear pending
            firstSearchPending = true

            // ExitAction
            binding.windowDim.animate()
                .setDuration(150)
                .alpha(0f)
                .withEndAction {
                    // The dim is hidden only after the 150 ms fade finishes. Until then isVisible
                    // still reports true.
                    binding.windowDim.isGone = true
                }
                .start()
        }
    }

    // sub class, the view model shared with the fragments
    protected abstract fun getViewModel(): T

    // sub class, search fragment class
    protected abstract fun getSearchFragmentClass(): Class<out BaseSearchMembersFragment<T, D>>

    // sub class, static(marks) fragment class
    protected abstract fun getStaticFragmentClass(): Class<out BaseStaticMembersFragment<T, D>>

    // sub class, hint res id
    @StringRes
    protected abstract fun getSearchHintRes(): Int

    // sub class, search dismissed
    protected abstract fun onSearchDismissed()

    // sub class, search opened
    protected abstract fun onSearchOpened()

    // init search view
    private fun setupSearchView(menuSearch: MenuItem) {
        // The safe cast leaves searchViewAnimate null when the action view has a different type.
        searchViewAnimate =
            (menuSearch.actionView as? COUISearchViewAnimate)?.apply {
                // search view padding
                setPaddingRelative(
                    context.resources.getDimensionPixelOffset(com.oplus.community.resources.R.dimen.nova_community_horizontal_margin),
                    0,
                    context.resources.getDimensionPixelOffset(com.oplus.community.resources.R.dimen.nova_community_horizontal_margin),
                    0,
                )

                // search hint
                setQueryHint(getString(getSearchHintRes()))

                // bind to toolbar with menu item
                setAtBehindToolBar(
                    binding.toolbar,
                    Gravity.TOP,
                    menuSearch,
                )

                // functional button closes search
                functionalButton.setOnClickListener {
                    // This button reports dismissal to the subclass and then acts like a back
                    // press.
                    onSearchBackClick()
                }
            }
    }

    // search close
    private fun onSearchBackClick() {
        // The subclass is notified first. The back press that follows either leaves search mode,
        // if the dim is shown, or pops the search fragment.
        onSearchDismissed()
        onBackPressedDispatcher.onBackPressed()
    }

    // on query text change
    override fun onQueryTextChange(newText: String?): Boolean {
        // For empty text with the dim visible, no search fragment exists yet, so only the flag is
        // reset. For empty text with the dim gone, the search fragment is shown, so back pops it.
        // The listener then finds the query empty, keeps search mode and shows the dim again.
        if (newText.isNullOrEmpty()) {
            if (binding.windowDim.isVisible) {
                // 判定现在是搜索状态，且为空，尝试返回非搜索状态
                // first search pending
                firstSearchPending = true
            } else {
                // exit
                onBackPressedDispatcher.onBackPressed()
            }
        } else {
            // Typed text waits AUTO_QUERY_INTERVAL_MS (500 ms) before querying, while a submit
            // passes 0.
            search(newText, false, AUTO_QUERY_INTERVAL_MS)
        }
        // Returning false leaves the SearchView's default handling of the change in place.
        return false
    }

    // on query text submit
    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null query is not consumed. A non-null query is searched at once, hides the keyboard
        // and is reported as handled.
        query?.let {
            // search
            search(it, true, 0)
            return true
        }
        return false
    }

    // search
    private fun search(text: String, hideKeyboard: Boolean, delay: Long) {
        // The first query reaches the fragment through its arguments, so the delay does not apply
        // to it. Later queries go to the fragment found by tag and are dropped if it is missing or
        // has a different type.
        if (firstSearchPending) {
            firstSearchPending = false
            showSearchFragment(text)
        } else {
            // search
            supportFragmentManager.findFragmentByTag("Tag_SearchStatusFragment")?.let {
                (it as? BaseSearchMembersFragment<*,*>)?.searchMembers(text, delay)
            }
        }

        // hide keyboard
        if (hideKeyboard) {
            // Clearing focus from the search view is what hides the keyboard here.
            searchViewAnimate?.clearFocus()
        }
    }

    // show search fragment
    private fun showSearchFragment(query: String) {
        // hide window dim
        binding.windowDim.isGone = true

        // show search fragment
        supportFragmentManager.beginTransaction().apply {
            // The tag "Tag_SearchStatusFragment" is the one search() looks up, and the back-stack
            // entry lets a back press bring back the static fragment.
            setReorderingAllowed(true)
            replace(
                R.id.container,
                getSearchFragmentClass(),
                Bundle().apply {
                    // The search fragment reads its first query from this argument.
                    putString("key_query_keywords", query)
                },
                "Tag_SearchStatusFragment"
            )
            addToBackStack("state_search")
            commit()
        }

        // back Stack Changed
        if (backStackListenerAdded) return
        // The flag keeps the listener from being added again on later searches within this
        // activity instance.
        backStackListenerAdded = true
        // This handles the case where the search fragment has been popped and the stack is empty.
        // If text remains, search mode is fully closed. If the text is empty, search mode stays
        // open with the dim shown and the flag reset, so the next query opens a new search
        // fragment.
        supportFragmentManager.addOnBackStackChangedListener {
            // is search state dimiss
            if (supportFragmentManager.backStackEntryCount == 0) {
                // query left, exit search mode
                if (!searchViewAnimate?.searchView?.query.isNullOrEmpty()) {
                    setSearchMode(false)
                    return@addOnBackStackChangedListener
                }
                // reset first search pending
                firstSearchPending = true
                // show window dim
                binding.windowDim.isGone = false
            }
        }
    }

    // handle request state
    protected fun <R> handleResult(result: UiState2<R>) {
        // Loading shows the dialog and Success dismisses it. Any other state dismisses it too, and
        // only an Error is passed to the default error display.
        when (result) {
            is UiState2.Loading -> {
                // show a round progress dialog
                showLoadingDialog()
            }

            is UiState2.Success -> {
                loadingDialog?.dismiss()
            }

            else -> {
                loadingDialog?.dismiss()

                // call default error handler
                (result as? UiState2.Error)?.let {
                    it.showRequestError(null)
                }
            }
        }
    }

    // show loading dialog
    private fun showLoadingDialog() {
        // An already-showing dialog is dismissed before the field is replaced, so the earlier one
        // is not left on screen.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        // The dialog uses the rotating COUI style with a loading title and is shown at once.
        loadingDialog = COUIAlertDialogBuilder(this, com.support.dialog.R.style.COUIAlertDialog_Rotating)
            .setTitle(com.oplus.community.resources.R.string.nova_community_loading)
            .show()
    }

    companion object {
        /**
         * This is the delay applied to queries produced by typing.
         */
        const val AUTO_QUERY_INTERVAL_MS = 500L
    }
}
