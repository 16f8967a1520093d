/*
 * Callback contract separating success, server-reported failure and transport errors.
 */
package com.ixlalor.membership.sdk.data

interface DataResult<T> {

    fun onSuccess(data: T?)

    fun onFailure(code: String, msg: String)

    fun onNetError(code: Int, msg: String)
}
