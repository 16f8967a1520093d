/*
 * ARouter provider contract whose preGetToken reports a string result as a LiveData Resource.
 */
package com.platform.usercenter.account.third.api

import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.platform.usercenter.basic.core.mvvm.Resource

interface ICuTrafficProvider: IProvider{

    fun preGetToken(): LiveData<Resource<String>>

}
