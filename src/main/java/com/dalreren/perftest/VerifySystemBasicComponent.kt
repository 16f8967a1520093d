package com.dalreren.perftest

import com.platform.usercenter.sdk.verifysystembasic.ui.TeenageAuthActivity
import com.platform.usercenter.sdk.verifysystembasic.ui.VerifySysMainFragment
import com.platform.usercenter.sdk.verifysystembasic.ui.VerifySystemBasicMainActivity
import com.platform.usercenter.sdk.verifysystembasic.webview.executor.GetCaptchaExecutor
import dagger.Subcomponent

/**
 * The verify screens' injector: each gets the view-model factory of the verify component.
 */
@Subcomponent
interface VerifySystemBasicComponent {

    fun inject(activity: VerifySystemBasicMainActivity)

    fun inject(activity: TeenageAuthActivity)

    fun inject(fragment: VerifySysMainFragment)

    fun inject(executor: GetCaptchaExecutor)

    @Subcomponent.Factory
    interface Factory {
        fun create(): VerifySystemBasicComponent
    }
}
