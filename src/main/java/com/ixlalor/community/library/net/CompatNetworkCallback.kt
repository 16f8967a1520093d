/*
 * Base ForumCallback whose lifecycle and progress hooks do nothing, so subclasses override only
 * what they need. onFailure and logError both log the exception's code and message, with the
 * throwable, under one tag.
 */
package com.ixlalor.community.library.net

import com.ixlalor.community.library.net.error.ForumException
import com.ixlalor.community.library.net.error.adapter.ForumCallback
import com.ixlalor.community.library.util.LogUtils
import retrofit2.Call
import retrofit2.Response

abstract class CompatNetworkCallback<T> : ForumCallback<T>{
    override fun onSuccess(response: Response<T>?) {
        // Nothing
    }

    override fun onFinish() {
        // Nothing
    }

    override fun onCancel() {
        // Nothing
    }

    override fun onStart() {
        // Nothing
    }

    override fun onProgress(uploaded: Long, total: Long) {
        // Nothing
    }

    /**
     * A subclass that overrides this without calling super loses this log line.
     */
    override fun onFailure(call: Call<T>, response: Response<T>?, e: ForumException) {
        LogUtils.logErrorWithThrowable(TAG, "ErrorCode: ${e.code} Message: ${e.message}", e)
    }

    override fun logError(response: Response<T>?, e: ForumException) {
        LogUtils.logErrorWithThrowable(TAG, "ErrorCode: ${e.code} Message: ${e.message}", e)
    }

    companion object {
        private const val TAG = "CompatNetworkCallback"
    }
}
