/*
 * Collects traced call chains per trace id, then caches and uploads the closed ones in batches.
 * Callers open a chain with createChain, add nodes through addChainNode, and end it with
 * closeChain, which hands the chain to a pool thread. On that thread it joins chainList, which is
 * seeded from IAcTraceStorage and capped at MAX_SIZE. checkCondition decides, from a daily failure
 * budget, a batch size and a time interval, whether the whole list is sent through LogUploadApi.
 * Upload time, failure time and failure count live in fields mirrored to storage, and everything
 * runs only when RegionUtils.getRegion() returns "CN".
 */
package com.platform.usercenter.account.ams.trace

import android.content.Context
import com.dalreren.perftest.RegionUtils
import com.dalreren.perftest.RetrofitNetworkBase
import com.dalreren.perftest.Signer
import com.dalreren.perftest.TimeUtils
import com.platform.usercenter.account.ams.apis.LogUploadApi
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.interfaces.IAcTraceStorage
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcThreadPoolUtils

object AcChainManager {

    private const val TAG = "AcChainManager"

    /** 调用链上传间隔 */
    private const val REQUEST_INTERVAL = 12L * 60L * 60L * 1000L
    /** 上传调用链数量 */
    private const val UPLOAD_SIZE = 10
    /** 缓存调用链最大数量 */
    private const val MAX_SIZE = 30
    /** 一天最多上传失败的次数 */
    private const val MAX_FAIL_COUNT_ONE_DAY = 5
    /** 上次上传调用链的时间 */
    private var preUploadTime: Long = -1
    /** 上次上传调用链失败的时间 */
    private var preFailTime: Long = -1
    /** 当前已经失败的数量 */
    private var curFailCount: Long = 0

    /**
     * These keys persist preUploadTime, preFailTime and curFailCount; the value -1 in those fields
     * means they have not yet been read from storage.
     */
    private const val SP_KEY_UPLOAD_FAIL_TIME = "SP_KEY_UPLOAD_FAIL_TIME"
    private const val SP_KEY_UPLOAD_FAIL_COUNT = "SP_KEY_UPLOAD_FAIL_COUNT"
    private const val SP_KEY_UPLOAD_TIME = "SP_KEY_UPLOAD_TIME"

    /**
     * While this is null, every save and remove is skipped through ?. and reads fall back to their
     * defaults.
     */
    private var mTraceStorage: IAcTraceStorage? = null

    /**
     * Closed chains waiting for upload, oldest at index 0, kept in step with the chains in
     * storage.
     */
    private val chainList: MutableList<Chain> by lazy {
        mutableListOf()
    }

    /**
     * Open chains keyed by traceId; an entry lives from createChain until closeChain or
     * removeChain.
     */
    private val currentChainMap: HashMap<String, Chain> by lazy {
        hashMapOf()
    }

    @JvmStatic
    fun addChainNode(
            traceId: String?,
            context: Context,
            map: Map<String, Any>,
            startMillis: Long,
            endMillis: Long,
            methodId: String,
            eventId: String?,
            requestBody: String?,
            responseBody: String?,
            result: Boolean? = null
    ) {
        // A null or unknown traceId drops the node without any error.
        getChain(traceId)?.run {
            add(context, map, startMillis, endMillis, methodId, eventId, requestBody, responseBody, result)
        }
    }

    private fun addChainStr(context: Context, networkManager: RetrofitNetworkBase, chain: Chain, forceUpload: Boolean) {
        if (!checkSwitchOn()) {
            return
        }
        AcThreadPoolUtils.execute {
            //初始化已有的调用链
            initChainStrList()
            AcLogUtil.s(TAG, "add chain $chain")
            //添加刚产生的调用链
            chainList.add(chain)
            //控制最大缓存的调用链个数
            trimSize()
            AcLogUtil.i(TAG, "add chain, size: ${chainList.size}, forceUpload: $forceUpload")
            //判断达到上传条件
            if (checkCondition(context, forceUpload)) {
                // On a failed upload the new chain is written to storage so it survives; a
                // successful upload clears storage instead.
                uploadChains(networkManager, context) {
                    mTraceStorage?.saveTraceChain(chain)
                }
            }else{
                //若未达到上传条件，保存到sp
                mTraceStorage?.saveTraceChain(chain)
            }
        }
    }

    /**
     * 检测是否达到上传调用链的条件
     * 1、该段时间内失败的数量小于最大值
     * 2、缓存的调用链大于上传的条件 || 当前的时间减去上次上传的时间大于调用上传的时间间隔
     *
     */
    private fun checkCondition(context: Context, forceUpLoad: Boolean): Boolean {
        val current = System.currentTimeMillis()
        // On the first call, the failure state is read from storage.
        if (preFailTime == -1L) {
            preFailTime = mTraceStorage?.getTraceConfig(SP_KEY_UPLOAD_FAIL_TIME, -1) ?: -1
            curFailCount = mTraceStorage?.getTraceConfig(SP_KEY_UPLOAD_FAIL_COUNT, 0) ?: curFailCount
        }
        //如果在24H之内超过五次请求失败，取消上报
        if (preFailTime > 0 && current - preFailTime >= 24 * 60 * 60 * 1000) {
            mTraceStorage?.removeTraceConfig(SP_KEY_UPLOAD_FAIL_TIME)
            mTraceStorage?.removeTraceConfig(SP_KEY_UPLOAD_FAIL_COUNT)
            preFailTime = -1
            curFailCount = 0
        }
        // Within the window, uploads stop once curFailCount reaches 6, even when forced.
        if (curFailCount > MAX_FAIL_COUNT_ONE_DAY) {
            AcLogUtil.e(TAG, "failed counts bigger than MAX_FAIL_COUNT_ONE_DAY")
            return false
        }
        // Forcing skips the size and interval checks but not the failure limit.
        if (forceUpLoad) {
            return true
        }
        if (chainList.size > UPLOAD_SIZE) {
            return true
        }
        // With no stored upload time, the current time is stamped, so the first interval-based
        // upload waits a full 12 hours.
        if (preUploadTime == -1L) {
            preUploadTime = mTraceStorage?.getTraceConfig(SP_KEY_UPLOAD_TIME, -1) ?: -1
            if(preUploadTime == -1L){
                preUploadTime = System.currentTimeMillis()
                mTraceStorage?.saveTraceConfig(SP_KEY_UPLOAD_TIME, preUploadTime)
            }
        }
        return current - preUploadTime > REQUEST_INTERVAL
    }

    private fun checkSwitchOn(): Boolean {
        return "CN" == RegionUtils.getRegion()
    }

    @JvmStatic
    fun checkUpload(context: Context, networkManager: RetrofitNetworkBase) {
        if (!checkSwitchOn()) {
            return
        }
        AcThreadPoolUtils.execute {
            //初始化已有的调用链
            initChainStrList()
            if (checkCondition(context, false)) {
                AcLogUtil.i(TAG, "checkUpload -> upload")
                uploadChains(networkManager, context) {

                }
            }
        }
    }

    @JvmStatic
    fun closeChain(context: Context, networkManager: RetrofitNetworkBase, traceId: String, forceUpload: Boolean) {
        // Removing before uploading means a second close with the same traceId finds nothing and
        // does nothing.
        currentChainMap.remove(traceId)?.also {
            addChainStr(context, networkManager, it, forceUpload)
        }
    }

    @JvmStatic
    fun createChain(traceId: String, businessId: String, logParentId: String = "0"): Chain {
        // An existing chain is returned as is, and the businessId and logParentId of a repeated
        // call are ignored.
        var chain: Chain? = currentChainMap[traceId]
        if (chain == null) {
            chain = Chain(traceId, businessId, logParentId)
            currentChainMap[traceId] = chain
        }
        return chain
    }

    @JvmStatic
    fun getChain(traceId: String?): Chain? {
        return traceId?.let {
            currentChainMap[it]
        }
    }

    /**
     * 初始化已缓存的链式调用记录
     */
    private fun initChainStrList() {
        if (chainList.isNotEmpty()){
            return
        }
        mTraceStorage?.getTraceChainAll()?.let {
            // Sorting by ascending timestamp puts the oldest chain first, and trimSize relies on
            // that order.
            if (it.size > 1) {
                it.sortBy {
                    it.timestamp
                }
            }
            chainList.addAll(it)
            AcLogUtil.i(TAG, "read all cache in sp, size ${chainList.size}")
        }
    }

    @JvmStatic
    fun removeChain(traceId: String) {
        currentChainMap.remove(traceId)
    }

    private fun trimSize() {
        if (chainList.size > MAX_SIZE) {
            AcLogUtil.i(TAG, "trimSize from ${chainList.size} to $MAX_SIZE")
            // For example, with 33 entries this removes 3 from the front and deletes each from
            // storage by traceId.
            for (i in 1..chainList.size - MAX_SIZE) {
                chainList.removeAt(0).apply {
                    mTraceStorage?.removeTraceChain(traceId)
                }
            }
        }
    }

    private fun uploadChains(netManager: RetrofitNetworkBase, context: Context, uploadFail: () -> Unit) {
        if (chainList.isEmpty()) {
            AcLogUtil.e(TAG, "uploadChains failed, chainStrList is empty")
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        val region = TimeUtils.fromMillis(currentTimeMillis).toInt()
        val packageName = context.packageName
        // The signature covers "v1.0", the package name and the same timestamp sent with the
        // request.
        val sign = Signer.sign("v1.0,$packageName,$currentTimeMillis")
        val logUpLoadApi: LogUploadApi
        try {
            // Returning here leaves the failure counters untouched and does not call uploadFail.
            val retrofit = netManager.getRetrofit(null) ?: return
            logUpLoadApi = retrofit.create(LogUploadApi::class.java)
        } catch (ex: Exception) {
            AcLogUtil.i(TAG, "create logUpLoadApi error")
            return
        }
        val logs = arrayListOf<String>()
        // The whole cached list is sent in one request, one string per chain.
        chainList.iterator().forEach {
            logs.add(it.toString())
        }
        // isOpen selects which of the two upload endpoints is used.
        val flag = netManager.isOpen()
        val call = if (flag) {
            logUpLoadApi.uploadByDynamicHost(currentTimeMillis, region, packageName, sign, logs)
        } else {
            logUpLoadApi.uploadByNoDynamicHost(currentTimeMillis, region, packageName, sign, logs)
        }
        AcLogUtil.i(TAG, "uploadChains at $currentTimeMillis")
        val response: AcApiResponse<Any> = netManager.retrofitCallSync(call, null)
        if (response.isSuccess()) {
            AcLogUtil.i(TAG, "uploadChains success")
            // A success restarts the interval and empties both the list and storage, but it leaves
            // curFailCount unchanged.
            preUploadTime = System.currentTimeMillis()
            mTraceStorage?.saveTraceConfig(SP_KEY_UPLOAD_TIME, preUploadTime)
            chainList.clear()
            mTraceStorage?.clearTraceChain()
        } else {
            curFailCount += 1
            mTraceStorage?.saveTraceConfig(SP_KEY_UPLOAD_FAIL_COUNT, curFailCount)
            // Only the first failure sets preFailTime, so the 24-hour window is counted from the
            // first failure.
            if (preFailTime == -1L) {
                preFailTime = System.currentTimeMillis()
                mTraceStorage?.saveTraceConfig(SP_KEY_UPLOAD_FAIL_TIME, preFailTime)
            }
            AcLogUtil.e(TAG, "uploadChains error, code ${response.code}, msg ${response.msg} , curFailCount $curFailCount, preFailTime $preFailTime")
            uploadFail.invoke()
        }
    }

    /**
     * Until this is called, nothing is persisted or loaded.
     */
    fun setTraceStorage(traceStorage: IAcTraceStorage) {
        mTraceStorage = traceStorage
    }
}
