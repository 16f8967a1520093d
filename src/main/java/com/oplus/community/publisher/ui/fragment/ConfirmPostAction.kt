/*
 * Asks the view model to confirm, passing along a DisableSubmitAction, then sets the fragment's
 * uploading flag to true.
 */
package com.oplus.community.publisher.ui.fragment

private class ConfirmPostAction(private val fragment: CommonPostFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.requestConfirm(DisableSubmitAction(fragment))
        fragment.setUploadingFlag(true)
    }
}
