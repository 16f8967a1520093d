/*
 * Three-outcome callback: success data, a failure with string codes, or a network error with an
 * integer code.
 */
package com.ixlalor.accountsdk.base

interface Result<T> {

    fun onSuccess(data: T)

    fun onFailure(errCode: String?, errMsg: String?)

    fun onNetError(code: Int, msg: String?)
}
