/*
 * Picks a view model factory: the owner's default factory when the owner provides one, otherwise
 * the fragment's own default factory. Each call reads the lazy owner, which resolves it on first
 * use.
 */
package com.oplus.community.jsbridge.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class WebBrowserOpFragmentSpecialViewModelsDefault5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
