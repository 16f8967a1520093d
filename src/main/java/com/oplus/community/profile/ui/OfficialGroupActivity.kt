/*
 * Hosts the official group screen and adds a toolbar menu. Its legal entry hands the community
 * convention address from the global settings to UriParamParser. The Up arrow goes through the
 * back dispatcher, so it acts like the system back action.
 */
package com.oplus.community.profile.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AttachmentPresenter as SettingsRepository
import com.dalreren.perftest.UriParamParser
import com.dalreren.perftest.replaceFragment
import com.dalreren.perftest.setupToolbar
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.fragment.OfficialGroupFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Official group activity. Hosts [OfficialGroupFragment] and offers a menu
 * entry that opens the legal page from the global settings.
 */
@AndroidEntryPoint
class OfficialGroupActivity : Hilt_OfficialGroupActivity() {

    override fun getLayoutId(): Int = R.layout.activity_official_group

    /**
     * Fetched once from AccountManager2 when the activity is constructed, and read only when the
     * legal menu item is tapped.
     */
    private val settingsRepository: SettingsRepository = AccountManager2.presenter()

    override fun afterInitView(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar)
        if (savedInstanceState == null) {
            replaceFragment(
                container = R.id.container,
                fragment = OfficialGroupFragment()
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_official_group, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_legal) {
            // If the global settings or the convention address is null, nothing opens, but the tap
            // is still reported as handled.
            settingsRepository.getGlobalSettings()?.communityConventionUrl?.let { url ->
                UriParamParser.handleUri(this, url)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
