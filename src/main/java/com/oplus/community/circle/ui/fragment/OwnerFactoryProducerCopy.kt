/*
 * Chooses the factory for creating a view model. It prefers the default factory of the owner from
 * the lazy delegate, and falls back to the fragment's default factory.
 */
package com.oplus.community.circle.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerFactoryProducerCopy(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the value resolves the owner delegate on the first call.
        val owner = ownerDelegate.`value`
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory?.let {
                return it
            }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
