/*
 * Contract by which native code builds a JavaScript string from a T and runs it.
 */
package com.ixlalor.community.jsbridge.base

interface IBaseBridgeCallBack<in T> {

    fun evaluateJavascript(javascript: T)

    fun createJavascript(source: T): String

}
