/*
 * Supplies creation extras for an activity-scoped view model: the caller's producer if one is
 * given, otherwise the hosting activity's default extras.
 */
package com.oplus.community.circle.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelCreationExtrasProducer(private val extrasProducer: Function0<CreationExtras>?, val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
