/*
 * Chooses the view model factory for a lazily resolved owner: the owner's default factory when it
 * implements HasDefaultViewModelProviderFactory, otherwise the fragment's default factory. The
 * first call resolves the owner.
 */
package com.oplus.community.circle.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerFactoryProducer(val fragment: Fragment, val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
