/*
 * Picks creation extras in order: the caller's producer, then the owner's default extras when it
 * has a default factory, else CreationExtras.Empty. Reading ownerDelegate.value resolves the lazy
 * owner.
 */
package com.oplus.community.circle.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelOwnerExtrasProducer(private val extrasProducer: Function0<CreationExtras>?, val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
