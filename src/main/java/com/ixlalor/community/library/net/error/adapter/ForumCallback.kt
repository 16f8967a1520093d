package com.ixlalor.community.library.net.error.adapter

import com.ixlalor.community.library.net.error.ForumException
import retrofit2.Call
import retrofit2.Response

/**
 * The adapter calls onStart first, then either onSuccess or logError followed by onFailure, then
 * onFinish.
 */
interface ForumCallback<T> {
    /**
     * 无论成功与否，最终回调
     */
    fun onFinish()

    /**
     * 请求成功时回调
     *
     * @param response 请求响应
     */
    fun onSuccess(response: Response<T>?)

    /**
     * 进度回调
     */
    fun onProgress(current: Long, total: Long)

    /**
     * 记录错误日志
     */
    fun logError(response: Response<T>?, e: ForumException)

    /**
     * 请求失败时回调
     *
     * @param response 请求响应
     * @param e        根据业务自定义异常,可扩展错误码
     */
    fun onFailure(call: Call<T>, response: Response<T>?, e: ForumException)

    /**
     * 取消请求
     */
    fun onCancel()

    /**
     * 请求开始
     */
    fun onStart()
}
