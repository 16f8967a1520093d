/*
 * Calls the wrapped owner producer again on every invoke and keeps no result, so any caching is
 * left to the wrapped producer.
 */
package com.oplus.community.circle.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
