/*
 * Contract that maps a context and string parameters to a navigator, or null.
 */
package com.dalreren.perftest

import android.content.Context
import com.therouter.router.Navigator

interface RouteHandler {
    fun handle(context: Context, params: Map<String, String>): Navigator?
}
