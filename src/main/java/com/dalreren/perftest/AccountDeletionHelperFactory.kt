/*
 * Creates an AccountDeletionHelper for a Fragment only when a FeatureSwitch check allows account
 * deletion. Otherwise it returns null, so callers must treat the helper as optional.
 */
@file:JvmName("AccountDeletionHelperFactory")

package com.dalreren.perftest

import androidx.fragment.app.Fragment
import com.oplus.community.account.repository.AccountDeactivationRepository
import com.oplus.community.account.util.AccountDeletionHelper

/**
 * Creates an AccountDeletionHelper if the feature is enabled
 */
fun Fragment.createAccountDeletionHelper(
    showLoading: (Boolean) -> kotlin.Unit,
    accountDeactivationRepository: AccountDeactivationRepository
): AccountDeletionHelper? {
    return if (isAccountDeletionEnabled()) {
        AccountDeletionHelper(
            this,
            showLoading,
            accountDeactivationRepository
        )
    } else {
        null
    }
}

/**
 * Checks if the account deletion feature is enabled
 */
private fun isAccountDeletionEnabled(): Boolean {
    // Branches are tried top to bottom, so a build matching several flags takes the first match.
    // Export builds are enabled only when the site flag check is false.
    return when {
        FeatureSwitch.isDomestic() -> true
        FeatureSwitch.isExportVersion() -> !SiteSelectionHelper.isSiteFlagE()
        FeatureSwitch.isOverseasIndia() -> true
        else -> false
    }
}
