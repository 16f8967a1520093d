/*
 * Function object that always returns the fragment it was built with.
 */
package com.oplus.community.jsbridge.fragment

import androidx.fragment.app.Fragment

class WebBrowserOpFragmentSpecialViewModelsDefault1(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
