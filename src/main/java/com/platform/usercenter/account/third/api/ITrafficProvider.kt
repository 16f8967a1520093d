/*
 * ARouter provider contract for traffic login. Its companion holds the operator codes that
 * SimUtils.getOperatorType returns.
 */
package com.platform.usercenter.account.third.api

import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.platform.usercenter.basic.core.mvvm.Resource

interface ITrafficProvider : IProvider {

    /**
     * Returns true unless an implementation overrides it.
     */
    fun hasTrafficLogin(): Boolean = true

    fun trafficLogin(): LiveData<Resource<String>>

    companion object {
        const val CM = "CM"
        const val CU = "CU"
        const val CT = "CT"
        const val UN = "UN"
    }
}
