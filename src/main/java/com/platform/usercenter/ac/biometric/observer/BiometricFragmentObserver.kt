package com.platform.usercenter.ac.biometric.observer

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.platform.usercenter.basic.core.mvvm.c_2
import n.f_2

/**
 * 场景:由Fragment 发起的请求
 */
@RequiresApi(24)
class BiometricFragmentObserver(private val targetFragment: Fragment, keyName: String) : BiometricObserver(targetFragment.requireContext(), keyName) {


    /**
     * Built on the fragment itself, while the base class got requireContext(), which throws if the
     * fragment is not attached.
     */
    override fun getBiometricPrompt(authCallback: f_2.a_2): f_2 {
        return f_2(targetFragment, c_2.b().a(), authCallback)
    }


}
