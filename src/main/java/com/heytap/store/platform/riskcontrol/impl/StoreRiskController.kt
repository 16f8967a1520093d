/*
 * Wraps NTESCSDevice in a lazily created singleton that must be set up through initSdk before any
 * token request. initSdk stores the config and, until one init succeeds, initializes the device.
 * When the config has option settings, initThirdConfig builds an NTESCSConfig from them and passes
 * it to the device. Token requests either read the token property directly or call the SDK's
 * callback-based getToken from the main thread. Every result goes through dealResult, which turns
 * it into a success or failure call on the caller's callback.
 */
package com.heytap.store.platform.riskcontrol.impl

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.heytap.store.platform.riskcontrol.StoreRiskConfig
import com.heytap.store.platform.riskcontrol.StoreRiskTokenCallBack
import com.netease.mobsec.xs.NTESCSConfig
import com.netease.mobsec.xs.NTESCSDevice
import com.netease.mobsec.xs.network.Result
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StoreRiskController private constructor() {
    companion object {
        val instance: StoreRiskController by lazy { StoreRiskController() }
    }

    var isInit = false
    var ntescsConfig : NTESCSConfig? = null
    private val threadPools: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    var ntescsDevice : NTESCSDevice = NTESCSDevice.get()
    var mConfig: StoreRiskConfig? = null

    /**
     * Both public token methods call this first, so using them before a successful initSdk throws
     * instead of reaching the callback.
     */
    private fun checkInitSdk(){
        if (!isInit || mConfig == null){
            throw IllegalAccessException("riskcontrol must be init first!!!")
        }
    }

    private fun checkIsUiThread() : Boolean{
        return Looper.myLooper() == Looper.getMainLooper()
    }

    // 200: online token, 201: offline token, 1002: no result
    private fun dealResult(result: Result?, callBack: StoreRiskTokenCallBack?) {
        if (result == null) {
            callBack?.onResultFail(1002)
        } else {
            when (result.code) {
                200 -> {
                    callBack?.onResultSuccess(result.code, true, result.token)
                }
                201 -> {
                    // An offline token (201) counts as success only when the config asks for
                    // offline data; otherwise it is reported as a failure with code 201.
                    if (mConfig!!.isNeedOfflineData()){
                        callBack?.onResultSuccess(result.code, false, result.token)
                    }else{
                        callBack?.onResultFail(result.code)
                    }
                }
                else -> {
                    callBack?.onResultFail(result.code)
                }
            }
        }
    }

    private fun initSdkLocal(context: Context, config: StoreRiskConfig) : Boolean{
        initThirdConfig()
        // With no option config, only the app id is passed, plus the channel when it is non-empty;
        // otherwise the built NTESCSConfig is passed too.
        if (ntescsConfig == null){
           return if (config.getChannel().isNullOrEmpty()){
               ntescsDevice.init(context.applicationContext,config.getAppId())
            }else{
               ntescsDevice.init(context.applicationContext,config.getAppId(),config.getChannel())
            }
        }
        return ntescsDevice.init(context.applicationContext,config.getAppId(),config.getChannel(),ntescsConfig)
    }

    private fun initThirdConfig(){
        val optionConfig = mConfig?.getOptionConfig()
        optionConfig?.let {
            ntescsConfig = NTESCSConfig()
            ntescsConfig!!.url = it.url
            ntescsConfig!!.timeout = it.timeOut
            // A value of 0 means cacheTime was never set within 30 to 120, so the SDK's own cache
            // time is left unchanged.
            if (it.cacheTime != 0){
                ntescsConfig!!.cacheTime = it.cacheTime
            }
        }
    }

    private fun getTokenFromSDK(callBack: StoreRiskTokenCallBack) {
        if (!isInit) {
            // 1003: SDK not initialized
            callBack.onResultFail(1003)
            return
        }
        ntescsDevice.getToken { result ->
            dealResult(result, callBack)
        }
    }

    @SuppressLint("CheckResult")
    fun getTokeSync(callBack: StoreRiskTokenCallBack) {
        checkInitSdk()
        // On the main thread the direct token read moves to the single-thread executor, and the
        // callback then runs on that worker thread; on any other thread it runs where it was
        // called.
        if (checkIsUiThread()){
            threadPools.execute {
                val result = ntescsDevice.token
                dealResult(result, callBack)
            }
        }else{
            val result = ntescsDevice.token
            dealResult(result, callBack)
        }
    }

    fun getTokenAsync(callBack: StoreRiskTokenCallBack) {
        checkInitSdk()
        // Calls from other threads are posted to the main looper, so getToken is only ever started
        // on the main thread.
        if (!checkIsUiThread()){
            mainHandler.post {
                getTokenFromSDK(callBack)
            }
        }else{
            ntescsDevice.getToken { result ->
                dealResult(result, callBack)
            }
        }
    }

    fun initSdk(context: Context, config: StoreRiskConfig) : Boolean{
        // This must come before initSdkLocal, because initThirdConfig reads the option config from
        // mConfig.
        mConfig = config
        // After one successful init, later calls skip it but still replace mConfig; a failed init
        // is tried again on the next call.
        if (!isInit){
            isInit = initSdkLocal(context,config)
        }
        return isInit
    }

}
