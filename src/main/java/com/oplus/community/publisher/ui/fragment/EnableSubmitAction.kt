/*
 * Enables submit on the view model and also sets the fragment's uploading flag to true.
 */
package com.oplus.community.publisher.ui.fragment

private class EnableSubmitAction(private val fragment: CommonPostFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.setSubmitEnabled(true)
        fragment.setUploadingFlag(true)
    }
}
