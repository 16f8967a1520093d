/*
 * Returns the ViewModelStore of the lazily resolved owner.
 */
package com.oplus.community.circle.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ArticleFragmentViewModelsDefault3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    /**
     * The first call forces the Lazy to initialize, so the owner is resolved no earlier than here.
     */
    override fun invoke() = ownerDelegate.value.viewModelStore
}
