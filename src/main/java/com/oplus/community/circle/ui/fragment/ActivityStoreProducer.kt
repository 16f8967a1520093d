package com.oplus.community.circle.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * A simple store producer for a [Fragment], that returns the result of `requireActivity().viewModelStore`.
 */
class ActivityStoreProducer(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // requireActivity throws when the fragment is not attached, so call this only while it is
        // attached to an activity.
        return fragment.requireActivity().viewModelStore
    }
}
