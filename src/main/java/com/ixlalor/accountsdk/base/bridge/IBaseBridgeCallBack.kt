/*
 * Callback that turns a body into JavaScript text and evaluates it.
 */
package com.ixlalor.accountsdk.base.bridge

abstract interface IBaseBridgeCallBack<T> {

    fun createJavascript(body: T): String?

    fun evaluateJavascript(body: T?)
}
