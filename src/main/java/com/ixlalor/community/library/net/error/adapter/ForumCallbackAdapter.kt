/*
 * Gives ForumCallback a base with empty handlers, so subclasses override only what they need. Only
 * logError and onCancel act: both write to the log under a fixed tag. logError includes the HTTP
 * status code, which prints as null when no response arrived.
 */
package com.ixlalor.community.library.net.error.adapter

import com.ixlalor.community.library.net.error.ForumException
import com.ixlalor.community.library.util.LogUtils
import retrofit2.Call
import retrofit2.Response

/**
 * 默认的空实现
 */
open class ForumCallbackAdapter<T> : ForumCallback<T> {

    private val tag: String = "ForumCallbackAdapter"

    override fun onFinish() {

    }

    override fun onSuccess(response: Response<T>?) {

    }

    override fun onProgress(current: Long, total: Long) {

    }

    override fun logError(response: Response<T>?, e: ForumException) {
        LogUtils.logErrorWithThrowable(tag, "status code = ${response?.code()}", e)
    }

    override fun onFailure(call: Call<T>, response: Response<T>?, e: ForumException) {

    }

    override fun onCancel() {
        LogUtils.logErrorWithTag(tag, "onCancel")
    }

    override fun onStart() {

    }
}
