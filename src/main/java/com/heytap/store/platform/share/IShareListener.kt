/*
 * Reports a share's outcome: success, failure with an optional message, or cancellation.
 */
package com.heytap.store.platform.share

interface IShareListener{
    fun onSuccess()
    fun onFailure(message: String?)
    fun onCancel()
}
