/*
 * Wraps a reflected method and its target object as a JsExecutor, so a call from the page is
 * forwarded to that method with its arguments and callback.
 */
package com.heytap.webpro.jsapi

import com.dalreren.perftest.JsExecutor
import com.dalreren.perftest.NavigationFragment
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class AnnotationExecutor(
    private val target: Any, private val targetMethod: Method
) : JsExecutor {

    override fun execute(fragment: NavigationFragment, apiArguments: ResponseWriter, callback: RouteInfo) {
        try {
            targetMethod.isAccessible = true
            // The fragment is not passed on, so targetMethod must accept exactly the arguments and
            // callback objects, in that order.
            targetMethod.invoke(target, apiArguments, callback)
        } catch (e: IllegalAccessException) {
            JsApiResponse.invokeIllegal(callback)
        } catch (e: InvocationTargetException) {
            // Exceptions thrown inside the target method arrive wrapped in this type, so they also
            // become an illegal-call response instead of propagating.
            JsApiResponse.invokeIllegal(callback)
        }
    }

}
