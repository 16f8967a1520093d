/*
 * Merges concurrent asynchronous calls that share a methodId: the first caller starts the work on
 * a business thread, and later callers only queue their callbacks, so one result fans out to all
 * of them. executeAsync moves to the scheduler thread, where executeAsyncImpl, isExecuting and
 * requestFinishImpl read and write the three maps. When the work finishes, requestFinish routes
 * the result back to the scheduler thread, and each waiting callback is then posted to the
 * scheduler callback thread. No timer checks for timeouts: a run is treated as timed out only when
 * a later call for the same methodId finds it older than timeout.
 */
package com.platform.usercenter.account.ams.clients

import com.platform.usercenter.account.ams.AcAccountConfig
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.AcInnerCallbackWrapper
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcThreadPoolUtils

class AcAccountScheduler(val tag: String, private val baseAppId: String) {

    private val executeTime = HashMap<String, Long>() // <methodId, pre> 用于处理超时的情况

    private val callbackMap = HashMap<String, ArrayList<AcInnerCallbackWrapper>>() // <methodId, <traceId, callback1>,<traceId, callback2>>

    /**
     * Holds the callback handed to the running work for each methodId; requestFinish compares
     * against it by identity, so late results from a timed-out run are dropped.
     */
    private val innerCallbackMap = HashMap<String, AcCallback<Any>>()

    var timeout: Long = AcAccountConfig.DEFAULT_REQ_TIMEOUT

    private fun addCallback(methodId: String, traceId: String, callback: AcCallback<Any>) {
        val wrapper = AcInnerCallbackWrapper(traceId, callback)
        if (callbackMap[methodId] != null) {
            callbackMap[methodId]!!.add(wrapper)
        } else {
            val list = ArrayList<AcInnerCallbackWrapper>()
            callbackMap[methodId] = list
            list.add(wrapper)
        }
    }

    /**
     * Returns false on first sight of a methodId, after recording the start time, so the caller
     * starts the work. Returns true while the pending run is within timeout. Example with timeout
     * 30000: a run starts at 1000, a call at 20000 returns true, and a call at 40000 times the
     * first run out, resets the start to 40000 and returns false.
     */
    private fun isExecuting(methodId: String): Boolean {
        val current = System.currentTimeMillis()
        val pre = if (executeTime[methodId] == null) {
            executeTime[methodId] = current
            0L
        } else {
            executeTime[methodId] ?: 0L
        }
        AcLogUtil.i(tag, "isExecuting pre = $pre, current = $current , timeout = $timeout")
        // A start time later than now, for example after the clock moves back, is also treated as
        // timed out.
        if (pre > 0 && ((current - pre) > timeout || pre > current)) {
            onAsyncTimeout(methodId)
            executeTime[methodId] = current
        } else if (pre > 0) {
            return true
        }
        return false
    }

    private fun onAsyncTimeout(methodId: String) {
        AcLogUtil.e(tag, "onAsyncTimeout, methodId: $methodId, appId: $baseAppId")
        // Removing the registered callback first means a result that later arrives from the
        // abandoned run fails the identity check in requestFinish.
        innerCallbackMap.remove(methodId)
        val re = ResponseEnum.ERROR_REQUEST_TIMEOUT
        requestFinishImpl(methodId, AcApiResponse<Any>(re.code, re.remark))
    }

    private fun requestFinish(traceId: String, methodId: String, response: Any, cb: AcCallback<Any>) {
        AcLogUtil.i(
                tag,
                "requestFinish response traceId:$traceId $methodId on ${Thread.currentThread().id},appId: $baseAppId}"
        )
        // Moves completion onto the scheduler thread so the maps are only touched there; a result
        // whose callback is no longer the registered one (its execution timed out) is dropped.
        AcThreadPoolUtils.getInstance().runOnSchedulerThread(Runnable {
            if (innerCallbackMap[methodId] === cb) requestFinishImpl(methodId, response)
        })
    }

    private fun requestFinishImpl(methodId: String, response: Any) {
        AcLogUtil.i(
                tag,
                "requestFinishImpl response $methodId on ${Thread.currentThread().id}, code: ${(response as AcApiResponse<Any>).code}, " +
                        "appId: $baseAppId, size: ${callbackMap[methodId]?.size}"
        )
        // Taking the list out before dispatch means callers arriving afterwards join a new run
        // instead of this finished one.
        val callbacks = callbackMap.remove(methodId)
        callbacks?.forEach { wrapper ->
            AcLogUtil.i(tag, "requestFinishImpl callback traceId: ${wrapper.traceId}")
            AcThreadPoolUtils.getInstance().runOnSchedulerCallBackThread(Runnable {
                AcLogUtil.i(tag, "runOnSchedulerCallBackThread callback call traceId: ${wrapper.traceId}")
                wrapper.callback.call(response)
                AcLogUtil.i(tag, "runOnSchedulerCallBackThread callback finish traceId: ${wrapper.traceId}")
            })
        }
        // Clearing the running callback and the start time lets the next call for this methodId
        // start fresh work.
        innerCallbackMap.remove(methodId)
        executeTime.remove(methodId)
    }

    fun <T> executeAsync(
            methodId: String,
            traceId: String,
            callback: AcCallback<AcApiResponse<T>>,
            run: (AcCallback<Any>) -> Unit
    ) {
        AcLogUtil.i(tag, "executeAsync $methodId , appId: $baseAppId, traceId: $traceId")
        AcThreadPoolUtils.getInstance().runOnSchedulerThread(Runnable { executeAsyncImpl(methodId, traceId, callback, run) })
    }

    fun <T> executeAsyncImpl(
            methodId: String,
            traceId: String,
            callback: AcCallback<AcApiResponse<T>>,
            run: (AcCallback<Any>) -> Unit
    ) {
        val isExecuting = isExecuting(methodId)
        AcLogUtil.i(tag, "executeAsyncImpl $methodId , isExecuting: $isExecuting, appId: $baseAppId, traceId: $traceId")
        // The callback is queued even when a run is already in flight, so it receives that run's
        // result.
        addCallback(methodId, traceId, callback as AcCallback<Any>)
        if (isExecuting) return
        // A new object is created for each run, so its identity marks which run a result belongs
        // to.
        val cb: AcCallback<Any> = object : AcCallback<Any> {
            override fun call(response: Any) {
                requestFinish(traceId, methodId, response, this)
            }
        }
        innerCallbackMap[methodId] = cb
        // run must call cb with its result to release the queued callbacks. If it never does, they
        // wait until a later call for this methodId detects the timeout.
        AcThreadPoolUtils.getInstance().runOnBusinessThread(Runnable {
            AcLogUtil.i(tag, "executeAsyncImpl $methodId on ${Thread.currentThread().id}, appId: $baseAppId")
            run.invoke(cb)
        })
    }

}
