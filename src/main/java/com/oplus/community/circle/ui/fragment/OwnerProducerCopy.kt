package com.oplus.community.circle.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * A simple owner producer for a [Fragment], that returns [ownerProducer]'s return value cast to [ViewModelStoreOwner].
 */
class OwnerProducerCopy(private val ownerProducer: () -> Any?) : Lambda<ViewModelStoreOwner?>(0),
    Function0<ViewModelStoreOwner?> {
    override fun invoke(): ViewModelStoreOwner? {
        // A non-null value that is not a ViewModelStoreOwner makes this cast throw; a null value
        // passes through as null.
        return ownerProducer() as ViewModelStoreOwner?
    }
}
