package com.oplus.community.circle.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * A simple extras producer for a [Fragment], that returns [extrasProducer]'s value if it's not `null` and otherwise `requireActivity().getDefaultViewModelCreationExtras()`.
 */
class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer or a null result both fall back to the activity's default extras; the
        // activity must be attached by then.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
