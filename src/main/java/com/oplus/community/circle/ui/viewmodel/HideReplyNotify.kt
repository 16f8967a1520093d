/*
 * Runs the optional no-argument updateUi callback and skips it when null.
 */
package com.oplus.community.circle.ui.viewmodel

internal fun CommentDetailViewModel.hideReplyNotify(updateUi: (() -> Unit)?) {
    updateUi?.invoke()

}
