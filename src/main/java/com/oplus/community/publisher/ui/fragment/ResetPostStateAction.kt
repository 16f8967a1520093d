/*
 * Disables submit on the view model and clears the uploading flag, leaving both false.
 */
package com.oplus.community.publisher.ui.fragment

private class ResetPostStateAction(private val fragment: CommonPostFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.setSubmitEnabled(false)
        fragment.setUploadingFlag(false)
    }
}
