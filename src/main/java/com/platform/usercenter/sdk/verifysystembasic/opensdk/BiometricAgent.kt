/*
 * Acts as a singleton entry point that forwards every call to one lazily created
 * BiometricDelegate. The three support checks first run a one-time status setup guarded by
 * hasInit. The change check and the reset forward to the delegate directly, without that setup.
 */
package com.platform.usercenter.sdk.verifysystembasic.opensdk

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData

import com.platform.usercenter.basic.annotation.Keep
import com.platform.usercenter.sdk.verifysystembasic.biometric.BiometricResult

import java.util.concurrent.atomic.AtomicBoolean

import delegate.BiometricDelegate

@Keep
object BiometricAgent {
    /**
     * 是否已经通过线程安全的方式完成初始化
     */
    @JvmField
    val hasInit = AtomicBoolean(false)

    /**
     * 代理类
     */
    @JvmStatic
    private val mAgentDelegate by lazy { BiometricDelegate() }


    /**
     * 仅在首次调用时初始化
     */
    @JvmStatic
    internal fun initBiometricStatus() {
        // compareAndSet changes hasInit from false to true for only one caller, so the delegate is
        // set up once even when calls race. Later calls see true and skip the setup. Nothing in
        // this object sets the flag back to false.
        if (hasInit.compareAndSet(false, true)) {
            mAgentDelegate.initBiometricStatus()
        }
    }



    @MainThread
    fun checkBiometricChange(): LiveData<BiometricResult?> {
        // Unlike the support checks, this does not run the one-time setup first.
        return mAgentDelegate.checkBiometricChange()
    }

    /**
     * Check whether the device supports biometrics
     */
    @MainThread
    fun checkBiometricSupport(): LiveData<BiometricResult?> {
        initBiometricStatus()
        return mAgentDelegate.checkBiometricSupport()
    }

    /**
     * Check whether the device supports biometrics
     */
    @MainThread
    fun checkBiometricSupportCompat(): LiveData<BiometricResult?> {
        initBiometricStatus()
        return mAgentDelegate.checkBiometricSupportCompat()
    }


    @MainThread
    fun checkDeviceCredentialSupport(): LiveData<BiometricResult?> {
        initBiometricStatus()
        return mAgentDelegate.checkDeviceCredentialSupport()
    }




    /**
     * 重置信息
     */
    @MainThread
    fun resetBiometricStatus() {
        // hasInit is left unchanged here, so a later support check will not repeat the setup.
        mAgentDelegate.resetBiometricStatus()
    }



}
