/*
 * Exposes risk-control operations as a routed service: the router annotation binds the class to
 * SERVICE_PATH, and each SDK or token call is passed unchanged to the shared StoreRiskController
 * instance, so all state lives there rather than here.
 */
package com.heytap.store.platform.riskcontrol.impl.service

import android.content.Context
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.heytap.store.platform.riskcontrol.IRiskControlService
import com.heytap.store.platform.riskcontrol.StoreRiskConfig
import com.heytap.store.platform.riskcontrol.StoreRiskTokenCallBack
import com.heytap.store.platform.riskcontrol.impl.StoreRiskController
import com.heytap.store.platform.riskcontrol.impl.common.SERVICE_PATH

@Route(path = SERVICE_PATH)
class RiskControlServiceImpl: IRiskControlService {

    /**
     * Does nothing; SDK setup happens only through initSdk.
     */
    override fun init(context: Context?) {
    }

    override fun initSdk(context: Context, config: StoreRiskConfig): Boolean {
        return StoreRiskController.instance.initSdk(context,config)
    }

    override fun getTokeSync(callBack: StoreRiskTokenCallBack) {
        StoreRiskController.instance.getTokeSync(callBack)
    }

    override fun getTokenAsync(callBack: StoreRiskTokenCallBack) {
        StoreRiskController.instance.getTokenAsync(callBack)
    }

}
