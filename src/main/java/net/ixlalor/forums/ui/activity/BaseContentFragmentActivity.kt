/*
 * Hosts one fragment at a time in fragment_container under FRAGMENT_TAG: a SpecialStateFragment
 * for loading, empty and error states, which a subclass replaces with a content fragment of type T
 * once loadData succeeds. On a fresh start initView adds the special-state fragment; after
 * recreation it adopts whichever fragment was restored. If that is a content fragment, refreshing
 * is turned off, so neither initData nor the retry callback reloads it.
 */
package net.ixlalor.forums.ui.activity

import io.galvafen.library.util.NetworkUtils

import net.ixlalor.forums.R
import net.ixlalor.forums.ui.activity.base.BaseActivity
import net.ixlalor.forums.ui.fragment.SpecialStateFragment
import net.ixlalor.forums.ui.fragment.base.BaseFragment

abstract class BaseContentFragmentActivity<T : BaseFragment> : BaseActivity() {
    lateinit var mSpecialStateFragment: SpecialStateFragment

    lateinit var mContentFragment: T

    /**
     * Cleared only when a content fragment was restored; it gates both initData and setupRefresh.
     */
    private var refreshEnabled = true

    override fun initView() {
        setupFragments()
    }

    private fun setupFragments() {
        if (savedState != null) {
            // Reuse the fragment restored after recreation
            supportFragmentManager.findFragmentByTag(FRAGMENT_TAG).apply {
                if (this is SpecialStateFragment) {
                    mSpecialStateFragment = this
                } else if (this != null) {
                    // Unchecked cast: any tagged fragment that is not a SpecialStateFragment is
                    // taken to be T.
                    mContentFragment = this as T

                    refreshEnabled = false
                }
            }
        } else {
            mSpecialStateFragment = SpecialStateFragment.newInstance(
                    R.mipmap.no_medal,
                    R.string.no_medal_text
            )

            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, mSpecialStateFragment, FRAGMENT_TAG)
                    .commit()
        }

        // Runs after restoration so that it sees refreshEnabled already cleared.
        setupRefresh()
    }

    private fun setupRefresh() {
        if (refreshEnabled) {
            mSpecialStateFragment.refreshCallback = {
                if (NetworkUtils.isNetworkAvailable(this@BaseContentFragmentActivity)) {
                    loadData()

                    // Both steps run only with a connection; without one the tap does nothing.
                    mSpecialStateFragment.showLoading()
                }
            }
        }
    }

    override fun initData() {
        if (NetworkUtils.isNetworkAvailable(this) && refreshEnabled) {
            loadData()
        }
    }

    abstract fun loadData()

    override fun getLayoutId(): Int {
        return R.layout.activity_base_content
    }

    companion object {
        const val FRAGMENT_TAG = "tag_current_fragment"
    }
}
