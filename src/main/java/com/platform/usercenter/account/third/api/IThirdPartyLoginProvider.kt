/*
 * ARouter provider contract for third-party sign-in. login and logout take a ThirdType and report
 * a ThirdPartyBean through LiveData, and supportType lists the types handled.
 */
package com.platform.usercenter.account.third.api

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.platform.usercenter.account.third.ThirdType
import com.platform.usercenter.account.third.data.ThirdPartyBean
import com.platform.usercenter.basic.core.mvvm.Resource

interface IThirdPartyLoginProvider : IProvider {

    /**
     * activity defaults to null, so callers may leave it out; logout requires one.
     */
    fun login(activity: FragmentActivity? = null, type: ThirdType): LiveData<Resource<ThirdPartyBean>>

    fun logout(activity: FragmentActivity, type: ThirdType): LiveData<Resource<ThirdPartyBean>>

    fun supportType(): MutableList<ThirdType>

}
