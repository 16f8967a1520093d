/*
 * Declares how a value of type T becomes JavaScript and is evaluated.
 */
package com.oplus.community.jsbridge.base

interface IBaseBridgeCallBack<T> {
    fun createJavascript(data: T): String?
    fun evaluateJavascript(data: T)
    fun evaluateWindowMethod(data: T)
}
