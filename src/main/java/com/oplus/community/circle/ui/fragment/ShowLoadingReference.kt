/*
 * Exposes showLoading of the receiver CommentDetailFragment as a Boolean function, and invoke
 * forwards each call through the fragment's access helper.
 */
package com.oplus.community.circle.ui.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowLoadingReference(receiver: Any?) : FunctionReferenceImpl(
    1, receiver, CommentDetailFragment::class.java, "showLoading", "showLoading(Z)V", 0
), Function1<Boolean, Unit> {

    fun invokeShowLoading(p0: Boolean) {
        // The receiver must be a CommentDetailFragment, or this cast fails.
        CommentDetailFragment.accessShowLoading(this.receiver as CommentDetailFragment, p0)
    }

    override fun invoke(p1: Boolean) {
        invokeShowLoading(p1)
    }
}
