/*
 * A no-op ITrafficProvider: init ignores the context, hasTrafficLogin reports false, and
 * trafficLogin returns an AbsentLiveData created with null rather than attempting any login.
 */
package com.platform.usercenter.account.third

import android.content.Context
import androidx.lifecycle.LiveData
import com.platform.usercenter.account.third.api.ITrafficProvider
import com.platform.usercenter.basic.core.mvvm.AbsentLiveData
import com.platform.usercenter.basic.core.mvvm.Resource

class EmptyTrafficProvider : ITrafficProvider {
    override fun init(context: Context?) {
    }

    override fun hasTrafficLogin(): Boolean {
        return false
    }

    override fun trafficLogin(): LiveData<Resource<String>> {
        return AbsentLiveData.create(null)
    }

}
