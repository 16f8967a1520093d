package com.oplus.community.circle.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * A simple factory producer for a [Fragment], that returns the result
 * of `requireActivity().getDefaultViewModelProviderFactory()`.
 */
class ActivityFactoryProducer(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // This uses the activity's default factory, not the fragment's, so ViewModels are created
        // as for the hosting activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
