/*
 * Calls the owner producer and casts its result to ViewModelStoreOwner each time it is invoked.
 */
package com.oplus.community.circle.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ArticleFragmentViewModelsDefault7(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {
    /**
     * A result that is not a ViewModelStoreOwner throws ClassCastException.
     */
    override fun invoke(): ViewModelStoreOwner =
        (ownerProducer() as ViewModelStoreOwner)
}
