/*
 * Declares the router-provided service that initializes the risk SDK and hands out tokens through
 * a callback, in async or sync form.
 */
package com.heytap.store.platform.riskcontrol

import android.content.Context
import com.heytap.store.platform.htrouter.facade.template.IProvider

interface IRiskControlService : IProvider {
    fun initSdk(context : Context, config : StoreRiskConfig) : Boolean
    fun getTokenAsync(callBack : StoreRiskTokenCallBack)
    fun getTokeSync(callBack : StoreRiskTokenCallBack)
}
