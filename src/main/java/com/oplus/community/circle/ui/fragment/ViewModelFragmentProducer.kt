/*
 * Returns the fragment it was built with, the same instance on every call.
 */
package com.oplus.community.circle.ui.fragment

import androidx.fragment.app.Fragment

class ViewModelFragmentProducer(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
