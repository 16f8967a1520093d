/*
 * Fetches account SDK credentials from the deactivation repository and passes them, with the
 * hosting fragment's activity, to AccountVerifier, reporting the outcome through the success and
 * failure callbacks the caller supplies. A loading indicator is shown before the fetch and hidden
 * in all four result branches, but only while the fragment is still attached.
 */
package com.oplus.community.account.util

import androidx.fragment.app.Fragment
import com.dalreren.perftest.AccountVerifier
import com.dalreren.perftest.UiState2 as Result
import com.oplus.community.account.repository.AccountDeactivationRepository
import com.oplus.community.common.utils.errorMessage
import com.platform.usercenter.sdk.verifysystembasic.data.AcVerifyResultData

class AccountDeletionHelper(
    private val fragment: Fragment,
    private val showLoading: (Boolean) -> Unit,
    private val accountDeactivationRepository: AccountDeactivationRepository
) {

    companion object

    /**
     * The callback is skipped when the fragment is not added, is detached or is being removed, so
     * a late result does not toggle the indicator on a fragment that is going away.
     */
    private fun setLoading(isShow: Boolean) {
        if (fragment.isAdded && !fragment.isDetached && !fragment.isRemoving) {
            showLoading.invoke(isShow)
        }
    }

    private fun notifyVerifyResult(onVerifyResult: (AcVerifyResultData) -> Unit, it: AcVerifyResultData) {
        onVerifyResult.invoke(it)
    }

    private fun notifyVerifyFailed(onVerifyFailed: (String?) -> Unit, s: String?) {
        onVerifyFailed.invoke(s)
    }

    /**
     * Suspends while the credentials are fetched. The indicator is hidden before verification
     * starts, so it does not cover the AccountVerifier flow. Only Success and Error reach a
     * callback; Loading and NoNetwork just hide the indicator.
     */
    suspend fun verifyAccount(requestCode: String?, onVerifyResult: (AcVerifyResultData) -> Unit, onVerifyFailed: (String?) -> Unit) {
        setLoading(true)
        when (val result = accountDeactivationRepository.getAccountSdkCredentials()) {
            Result.Loading -> {
                setLoading(false)
            }
            is Result.Success -> {
                setLoading(false)
                val info = result.data
                // Unlike setLoading, which quietly skips, requireActivity throws if the fragment
                // is no longer attached by the time the credentials arrive.
                fragment.requireActivity().let {
                    AccountVerifier.verify(it, requestCode, info,
                        onSuccess = { data ->
                            notifyVerifyResult(onVerifyResult, data)
                        },
                        onFailed = { s ->
                            notifyVerifyFailed(onVerifyFailed, s)
                        },
                    )
                }
            }
            is Result.Error -> {
                setLoading(false)
                onVerifyFailed.invoke(result.exception.errorMessage)
            }
            Result.NoNetwork -> {
                setLoading(false)
            }
        }
    }
}
