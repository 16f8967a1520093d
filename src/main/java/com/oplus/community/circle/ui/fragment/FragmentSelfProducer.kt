package com.oplus.community.circle.ui.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * A simple owner producer for a [Fragment], that returns the [Fragment] instance.
 */
class FragmentSelfProducer(private val fragment: Fragment) : Lambda<Fragment>(0),
    Function0<Fragment> {
    override fun invoke(): Fragment {
        // The same fragment is returned on every call, so it serves as its own owner.
        return fragment
    }
}
