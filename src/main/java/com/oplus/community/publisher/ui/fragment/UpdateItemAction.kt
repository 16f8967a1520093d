/*
 * Forwards the stored index and flag to handlePickerOptionCallback, with the inverse of
 * isMultiMediaSupported as the third argument, read when invoked.
 */
package com.oplus.community.publisher.ui.fragment

private class UpdateItemAction(
    private val fragment: CommonPostFragment,
    private val index: Int,
    private val flag: Boolean,
) : () -> Unit {
    override fun invoke() {
        fragment.handlePickerOptionCallback(index, flag, fragment.isMultiMediaSupported.not())
    }
}
