/*
 * Treats a list of interceptors as one, asking the most recently added first.
 */
package com.dalreren.perftest

import android.content.Context

class InterceptorChain : RouterInterceptor {
    private val interceptors = mutableListOf<RouterInterceptor>()

    fun addInterceptor(routerInterceptor: RouterInterceptor) {
        interceptors.add(0, routerInterceptor)
    }

    override fun intercept(context: Context, router: Router): Boolean {
        interceptors.forEach { interceptor ->
            if (interceptor.intercept(context, router)) return true
        }

        // Reached when the list is empty or every interceptor declined.
        return false
    }

}
