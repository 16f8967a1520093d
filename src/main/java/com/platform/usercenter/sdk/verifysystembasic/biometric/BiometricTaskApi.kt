/*
 * Declares the biometric operations an implementation must provide: setting up and resetting
 * status, checks that report a BiometricResult, and authentication flows that report an
 * AuthenticateResult. Every method is marked for worker-thread use. Results come back through the
 * returned LiveData, whose value type is nullable.
 */
package com.platform.usercenter.sdk.verifysystembasic.biometric

import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData

import config.BiometricConfig

import com.platform.usercenter.basic.annotation.Keep

/**
 * 防止接口被混淆
 */
@Keep
interface BiometricTaskApi {
    /**
     * Returns nothing, so any status it prepares must be kept by the implementation.
     */
    @WorkerThread
    fun initBiometricStatus()

    /**
     * 检查生物识别信息是否变化
     */
    @WorkerThread
    fun checkBiometricChange(): LiveData<BiometricResult?>

    /**
     * Check whether the device supports biometrics
     */
    @WorkerThread
    fun checkBiometricSupport(): LiveData<BiometricResult?>

    /**
     * Compat form of the support check, with the same result type.
     */
    @WorkerThread
    fun checkBiometricSupportCompat(): LiveData<BiometricResult?>

    @WorkerThread
    fun checkDeviceCredentialSupport(): LiveData<BiometricResult?>

    @WorkerThread
    fun resetBiometricStatus()

    /**
     * Starts the biometric verification flow
     *
     * return AuthenticateResult
     */
    @WorkerThread
    fun startBiometricAuthenticate(
        activity: FragmentActivity,
        config: BiometricConfig
    ): LiveData<AuthenticateResult?>

    /**
     * Compat form of the flow above, taking the same activity and config.
     */
    @WorkerThread
    fun startBiometricAuthenticateCompat(
        activity: FragmentActivity,
        config: BiometricConfig
    ): LiveData<AuthenticateResult?>

    /**
     * Authenticates by device credential, with the same inputs and result type.
     */
    @WorkerThread
    fun startDeviceCredentialAuthenticate(
        activity: FragmentActivity,
        config: BiometricConfig
    ): LiveData<AuthenticateResult?>
}
