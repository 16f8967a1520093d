/*
 * Holds one preloaded result and its load state, and hands it to a screen once it is ready.
 * loadData marks the loader LOADING and starts the work. handlePreloadResult then shows the data,
 * asks for a fresh request, or, while still loading, waits up to ten seconds for onCompleted on
 * mDataPreLoaderResultListener. Whoever finishes the load must set loadState and data before
 * calling that listener.
 */
package com.heytap.store.base.core.loader

import android.os.CountDownTimer
import com.heytap.store.base.core.util.runOnUiThread

class DataPreLoader(private val mType: Int) {

    var data: Any? = null

    var loadState: Int = NONE

    var dataUsed: Boolean = false
    /**
     * Set only by the timeout, and cleared at the start of each wait in handlePreloadResult.
     */
    var isCanceled: Boolean = false
    var mDataPreLoaderResultListener: IDataPreLoaderResultListener? = null

    fun type(): Int {
        return mType
    }

    interface IDataPreLoaderResultListener {
        fun onCompleted()
    }

    interface IDataPreLoaderListener {
        fun onLoadData()
    }

    fun handlePreloadResult(
        showDataCallback: ((DataPreLoader) -> Unit)?,
        reRequestCallback: (() -> Unit)?
    ) { // 处理预加载
        // In the waiting case, a 10000 ms timer (1*1000*10) ticking every 1000 ms races the
        // completion listener, and whichever fires first decides the outcome.
        if (this.loadState == LOADING) {
            this.isCanceled = false
            val timeOutTimer = object : CountDownTimer(1 * 1000 * 10.toLong(),
                1 * 1000.toLong()
            ) {
                override fun onTick(millisUntilFinished: Long) {

                }

                // On timeout the loader is flagged canceled, so a late completion is discarded and
                // loadState returns to NONE.
                override fun onFinish() {
                    this@DataPreLoader.isCanceled = true
                    runOnUiThread {
                        reRequestCallback?.invoke()
                    }
                }
            }
            timeOutTimer.start()
            this.mDataPreLoaderResultListener =
                object : IDataPreLoaderResultListener {
                    override fun onCompleted() {
                        timeOutTimer.cancel()
                        this@DataPreLoader.mDataPreLoaderResultListener = null
                        if (this@DataPreLoader.isCanceled) {
                            this@DataPreLoader.loadState = NONE
                            return
                        }
                        // Only success or failure reaches a callback; any other state here, such
                        // as still LOADING, calls neither.
                        if (this@DataPreLoader.loadState == LOADED_SUCCESS) {
                            runOnUiThread {
                                showDataCallback?.invoke(this@DataPreLoader)
                            }
                            return
                        }
                        if (this@DataPreLoader.loadState == LOADED_FAIL) {
                            runOnUiThread {
                                reRequestCallback?.invoke()
                            }
                            return
                        }
                    }
                }
        } else if (this.loadState == LOADED_SUCCESS) {
            runOnUiThread {
                showDataCallback?.invoke(this@DataPreLoader)
            }
        } else {
            runOnUiThread {
                reRequestCallback?.invoke()
            }
        }
    }

    fun loadData(iDataPreLoaderListener: IDataPreLoaderListener?) { // 主动调用加载数据
        // With a null listener nothing happens, and loadState is left unchanged.
        iDataPreLoaderListener?.let {
            this.loadState = LOADING
            it.onLoadData()
        }
    }

    companion object {
        // 未加载数据状态
        var NONE = 0

        // 数据加载中
        var LOADING = 1

        // 数据加载成功
        var LOADED_SUCCESS = 2

        // 数据加载失败
        var LOADED_FAIL = 3
    }
}
