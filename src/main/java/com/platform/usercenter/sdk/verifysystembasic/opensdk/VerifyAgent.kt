/*
 * Runs the in-SDK verification: startVerify calls init2 first, then hands the request to one
 * lazily created VerifyServiceImpl. init2 starts a background disk-IO task that fetches the duid
 * when no sensitive-info interface supplies one and the request is not open. It initialises the
 * delegate only on its first call. The duid is written either by that task or by
 * setSensitiveInfoInterface and is read through getDuid2, which returns an empty string until one
 * of them has run.
 */
package com.platform.usercenter.sdk.verifysystembasic.opensdk

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.dalreren.perftest.VerifyServiceImpl
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.DuidProvider
import com.dalreren.perftest.VerifyExtraParams
import com.platform.usercenter.account.sdk.open.utils.AcOpenAppExecutors
import com.platform.usercenter.sdk.verifysystembasic.api.VerifySensitiveInfoInterface
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyBusinessParamConfig

/**
 * SDK内校验流程的入口
 */
internal object VerifyAgent {

    /**
     * Guards the delegate's init so it runs once per process, even though init2 is called on every
     * startVerify.
     */
    private var initialized = false
    /**
     * The delegate is created on first access; getAgent is its only reader.
     */
    private val mAgentDelegate: Lazy<VerifyServiceImpl> = lazy { VerifyServiceImpl() }
    private var verifySensitiveInfoInterface: VerifySensitiveInfoInterface?  = null
    @Volatile
    private var duid = ""

    @JvmStatic
    private fun getAgent(): VerifyServiceImpl {
        return mAgentDelegate.value
    }

    @JvmStatic
    fun init2(context: Context, isOpen: Boolean ) {
        //未拿到duid且非open时，在后台线程获取duid
        if (TextUtils.isEmpty(verifySensitiveInfoInterface?.getDUID()) && !isOpen){
            // With no interface set, the safe call yields null, which TextUtils.isEmpty treats as
            // empty, so each non-open call starts a fetch until an interface returns a non-empty
            // duid. duid is @Volatile, so a value written on the IO thread is visible to readers
            // of getDuid2.
            AcOpenAppExecutors.getInstance().diskIO().execute(Runnable {
                fetchDuid(context)
            })
        }
        if (!initialized) {
            getAgent().init(context)
            AppLogger2.i("VerifyAgent", "init () ")
            initialized = true
        } else {
            AppLogger2.i("VerifyAgent", "not init () ")
        }
    }


    private fun fetchDuid(context: Context){
        duid = DuidProvider.getInstance(context).getDuid()
    }

    @JvmStatic
    fun startVerify(
        activity: Context, param: VerifyBusinessParamConfig,
        handler: Handler, isPanel: Boolean?,        extraParams: VerifyExtraParams?) {
        // init2 runs before each request, so the delegate's init has happened before
        // startVerifyForResult is called.
        init2(activity, param.isOpen())
        getAgent().startVerifyForResult(activity, param, handler, isPanel, extraParams)
    }

    fun getDuid2(): String {
        return duid
    }

    fun setSensitiveInfoInterface(verifySensitiveInfoInterface: VerifySensitiveInfoInterface){
        this.verifySensitiveInfoInterface = verifySensitiveInfoInterface
        // The duid is taken from the interface at the moment it is set.
        duid = verifySensitiveInfoInterface.getDUID()
    }
}
