/*
 * Only while the fragment's uploading flag is false does it ask the view model to confirm, passing
 * ResetPostStateAction.
 */
package com.oplus.community.publisher.ui.fragment

private class GuardedPostAction(private val fragment: CommonPostFragment) : () -> Unit {
    override fun invoke() {
        if (!fragment.uploadingFlag) {
            fragment.viewModel.requestConfirm(ResetPostStateAction(fragment))
        }
    }
}
