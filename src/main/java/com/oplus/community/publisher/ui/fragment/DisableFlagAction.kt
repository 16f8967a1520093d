/*
 * Ignores its EditState argument and instead disables submit on the EditState it captured.
 */
package com.oplus.community.publisher.ui.fragment

import kl.EditState

private class DisableFlagAction(private val state: EditState) : (EditState) -> Unit {
    override fun invoke(it: EditState) {
        state.submitState.setEnabled(false)
    }
}
