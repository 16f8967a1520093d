/*
 * Supplies the CreationExtras for creating a view model. It takes the caller's producer result if
 * it is non-null; if not, it falls back to the defaults of the owner held in the lazy delegate.
 */
package com.oplus.community.circle.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class OwnerCreationExtrasProducerCopy(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    public override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {
            return it
        }
        val owner = ownerDelegate.`value`
        // Owners that do not offer default factory support get the empty extras, so this method
        // never returns null.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }

    }
}
