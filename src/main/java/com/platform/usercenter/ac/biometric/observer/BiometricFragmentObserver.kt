/*
 * Supplies the shared BiometricObserver with a BiometricPrompt tied to a Fragment, whose context
 * goes to the base class.
 */
package com.platform.usercenter.ac.biometric.observer

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

/**
 * 场景:由Fragment 发起的请求
 */
@RequiresApi(24)
internal class BiometricFragmentObserver(private val targetFragment: Fragment, keyName: String) : BiometricObserver(targetFragment.requireContext(), keyName) {


    override fun getBiometricPrompt(authCallback: BiometricPrompt.AuthenticationCallback): BiometricPrompt {
        // requireContext throws if the fragment is detached, both here and at construction;
        // callbacks run on the main thread.
        return BiometricPrompt(targetFragment, ContextCompat.getMainExecutor(targetFragment.requireContext()), authCallback)
    }


}
