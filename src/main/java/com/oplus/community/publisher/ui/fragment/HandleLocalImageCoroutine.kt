/*
 * Calls hideLoading first, then hands the single local image straight to handleSingleMediaResult,
 * with no posting to the view queue.
 */
package com.oplus.community.publisher.ui.fragment

import kl.LocalImage

private class HandleLocalImageCoroutine(
    private val fragment: CommonPostFragment,
    private val image: LocalImage,
) {
    fun execute() {
        fragment.hideLoading()
        fragment.handleSingleMediaResult(image)
    }
}
