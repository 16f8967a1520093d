package com.platform.usercenter.ac.biometric.observer

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import com.platform.usercenter.basic.core.mvvm.c_2
import n.f_2

/**
 * 场景:由FragmentActivity 发起的请求
 */
@RequiresApi(24)
class BiometricFragmentActivityObserver(private val targetActivity: FragmentActivity, keyName: String) : BiometricObserver(targetActivity, keyName) {


    /**
     * Builds the prompt against the activity given to the constructor, the same one passed to
     * BiometricObserver as context.
     */
    override fun getBiometricPrompt(authCallback: f_2.a_2): f_2 {
        return f_2(targetActivity, c_2.b().a(), authCallback)
    }
}
