/*
 * Passes true to updateUi when it is set; a null callback does nothing.
 */
package com.oplus.community.circle.ui.viewmodel

internal fun CommentDetailViewModel.hideCommentNotifyTrue(updateUi: ((Boolean) -> Unit)?) {
    updateUi?.invoke(true)
}
