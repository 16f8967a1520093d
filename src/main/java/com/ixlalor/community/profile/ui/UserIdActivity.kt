/*
 * Shows the current user's id through data binding, passing the user_id_copied string resource id
 * as a second variable, and closes on the toolbar home item.
 */
package com.ixlalor.community.profile.ui

import android.os.Bundle
import android.view.MenuItem
import binding.BindingVariables
import com.ixlalor.community.profile.R
import config.AppConfig
import extensions.setupToolbar

internal class UserIdActivity : BaseUserIdActivity() {

    override fun getLayoutId(): Int = R.layout.user_id_activity

    override fun afterInitView(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar)

        // When mBinding is null, neither variable is set.
        mBinding?.setVariable(BindingVariables.userId, AppConfig.user().userId)
        mBinding?.setVariable(BindingVariables.userIdCopied, R.string.user_id_copied)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item is handled, finishing the activity; any other item returns false.
        return when {
            // 左上角的返回
            android.R.id.home == item.itemId -> {
                finish()
                true
            }
            else -> false
        }
    }
}
