/*
 * Supplies the shared BiometricObserver with a BiometricPrompt tied to a FragmentActivity, which
 * is also the context handed to the base class.
 */
package com.platform.usercenter.ac.biometric.observer

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

/**
 * 场景:由FragmentActivity 发起的请求
 */
@RequiresApi(24)
internal class BiometricFragmentActivityObserver(private val targetActivity: FragmentActivity, keyName: String) : BiometricObserver(targetActivity, keyName) {


    override fun getBiometricPrompt(authCallback: BiometricPrompt.AuthenticationCallback): BiometricPrompt {
        // Callbacks are delivered on the main thread through the activity's main executor.
        return BiometricPrompt(targetActivity, ContextCompat.getMainExecutor(targetActivity), authCallback)
    }
}
