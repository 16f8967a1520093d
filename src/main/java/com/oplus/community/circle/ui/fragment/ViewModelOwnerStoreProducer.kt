/*
 * Returns the view model store of the lazily resolved owner; the first call resolves the Lazy, and
 * later calls reuse that same owner.
 */
package com.oplus.community.circle.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerStoreProducer(val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
