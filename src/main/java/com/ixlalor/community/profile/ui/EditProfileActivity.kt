/*
 * Hosts an EditProfileFragment under a toolbar whose up arrow acts as back.
 */
package com.ixlalor.community.profile.ui

import android.os.Bundle
import com.ixlalor.community.profile.R
import extensions.addFragment
import extensions.setupToolbar
import com.oplus.community.profile.ui.fragment.EditProfileFragment

internal class EditProfileActivity : BaseEditProfileActivity() {

    override fun getLayoutId(): Int = R.layout.edit_profile_activity

    override fun afterInitView(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar)

        // Added only on first creation; on re-creation the fragment manager restores the existing
        // fragment, so adding again would show two.
        if (savedInstanceState == null) {
            addFragment(R.id.container, EditProfileFragment())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
