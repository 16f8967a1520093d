/*
 * Gives the view model store of the owner in the lazy delegate; the first call resolves that
 * delegate.
 */
package com.oplus.community.circle.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerStoreProducerCopy(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.`value`.viewModelStore
    }
}
