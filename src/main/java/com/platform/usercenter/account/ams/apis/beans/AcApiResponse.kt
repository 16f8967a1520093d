/*
 * Generic result with a code, optional message and data. Success means the code equals
 * ResponseEnum.SUCCESS, and toString delegates to ObjectFormatter.
 */
package com.platform.usercenter.account.ams.apis.beans

import androidx.annotation.Keep
import com.dalreren.perftest.ObjectFormatter
import com.platform.usercenter.account.ams.ipc.ResponseEnum

@Keep
data class AcApiResponse<T>(val code: Int, val msg: String? = null, val data: T? = null) {

    fun isSuccess(): Boolean {
        return code == ResponseEnum.SUCCESS.code
    }

    override fun toString(): String {
        return ObjectFormatter.format(this)
    }
}
