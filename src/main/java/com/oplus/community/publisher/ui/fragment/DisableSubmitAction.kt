/*
 * Turns submit off through the fragment's view model; nothing else changes.
 */
package com.oplus.community.publisher.ui.fragment

private class DisableSubmitAction(private val fragment: CommonPostFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.setSubmitEnabled(false)
    }
}
