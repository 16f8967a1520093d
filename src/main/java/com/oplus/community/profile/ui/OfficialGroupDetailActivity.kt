/*
 * Shows an official group's details, read from an intent extra, and offers a share-link menu
 * action. The group read in afterInitView feeds both the detail fragment and the share call. A
 * flag and a delayed main-thread reset task allow at most one share request per 200 ms window.
 * onDestroy dismisses any open share UI and cancels a pending reset.
 */
package com.oplus.community.profile.ui

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import com.oplus.community.profile.ui.fragment.OfficialGroupDetailFragment
import com.dalreren.perftest.ShareDataHelper
import com.dalreren.perftest.replaceFragment
import com.dalreren.perftest.setupToolbar
import com.oplus.community.profile.R
import com.oplus.community.profile.entity.OfficialGroupDetailDTO
import dagger.hilt.android.AndroidEntryPoint

/**
 * Official group detail activity. Hosts the detail fragment and allows
 * sharing the group.
 */
@AndroidEntryPoint
class OfficialGroupDetailActivity : Hilt_OfficialGroupDetailActivity() {

    override fun getLayoutId(): Int = R.layout.activity_official_group_detail

    private lateinit var shareDataHelper: ShareDataHelper
    private var groupDetail: OfficialGroupDetailDTO? = null
    private var shareInProgress = false
    private val mainHandler = Handler(Looper.getMainLooper())
    private var shareResetTask: Runnable? = null

    override fun afterInitView(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar)
        shareDataHelper = ShareDataHelper { this }
        // From API 33 the typed getParcelableExtra overload is used, and older releases fall back
        // to the deprecated untyped form. Both return null when the extra is absent.
        groupDetail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("key_official_group_detail", OfficialGroupDetailDTO::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("key_official_group_detail")
        }
        if (savedInstanceState == null) {
            replaceFragment(
                container = R.id.container,
                fragment = OfficialGroupDetailFragment.newInstance(groupDetail)
            )
        }
        // The task is created once here rather than on each tap, so onDestroy can remove this same
        // Runnable instance from mainHandler.
        shareResetTask = Runnable { shareInProgress = false }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_official_group_detail, menu)
        // With no group there is nothing to share, so the share item is hidden.
        if (groupDetail == null) {
            menu?.findItem(R.id.menu_share_link)?.isVisible = false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        shareDataHelper.dismissShare()
        // Removing the pending reset keeps the handler from running it after the activity is
        // destroyed.
        shareResetTask?.let { mainHandler.removeCallbacks(it) }
        shareResetTask = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_share_link -> {
                shareGroup()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    // Ignores repeated taps until the reset task runs 200 ms later.
    private fun shareGroup() {
        if (shareInProgress) return
        shareInProgress = true
        // The flag is set and the reset is scheduled even when groupDetail is null. A tap then
        // shares nothing but still starts the 200 ms window.
        groupDetail?.let {
            shareDataHelper.shareLink(
                title = it.name,
                describe = it.description,
                url = it.url,
                false
            )
        }
        shareResetTask?.let { mainHandler.postDelayed(it, 200L) }
    }
}
