/*
 * Calls the producer on each invocation and casts the result to ViewModelStoreOwner, which fails
 * for null or non-owners.
 */
package com.oplus.community.jsbridge.fragment

import androidx.lifecycle.ViewModelStoreOwner

class WebBrowserOpFragmentSpecialViewModelsDefault2(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
