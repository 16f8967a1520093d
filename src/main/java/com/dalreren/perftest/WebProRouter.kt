/*
 * Looks up the fragment class registered for a web style through StyleRegister. It then finds the
 * host activity declared in that fragment's ScreenRoute2 annotation.
 */
package com.dalreren.perftest

import androidx.fragment.app.FragmentActivity
import com.heytap.webpro.core.StyleRegister
import com.heytap.webpro.core.WebProFragment

object WebProRouter {
    fun getFragmentClass(style: String): Class<out WebProFragment> {
        return StyleRegister.getFragment(style)
    }

    fun getActivityClass(fragmentClass: Class<out WebProFragment>): Class<out FragmentActivity>? {
        val screenRoute = fragmentClass.getAnnotation(ScreenRoute2::class.java)
        if (screenRoute != null) {
            val activity = screenRoute.activity
            // Returns null when the annotation is missing or its activity is not a
            // FragmentActivity subclass, so callers must handle having no host activity.
            if (activity != null && FragmentActivity::class.java.isAssignableFrom(activity.java)) {
                return activity.java as Class<out FragmentActivity>
            }
        }
        return null
    }
}
