package com.dalreren.perftest

import com.platform.usercenter.sdk.verifysystembasic.ui.TeenageAuthActivity
import com.platform.usercenter.sdk.verifysystembasic.ui.VerifySysMainFragment
import com.platform.usercenter.sdk.verifysystembasic.ui.VerifySystemBasicMainActivity
import dagger.Subcomponent

/**
 * The verify screens' injector: each gets the view-model factory of the verify component.
 */
@Subcomponent
interface VerifySystemBasicComponent {

    fun inject(activity: VerifySystemBasicMainActivity)

    fun inject(activity: TeenageAuthActivity)

    fun inject(fragment: VerifySysMainFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(): VerifySystemBasicComponent
    }
}
