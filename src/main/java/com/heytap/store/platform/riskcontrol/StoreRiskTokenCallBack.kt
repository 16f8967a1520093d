/*
 * Receives a token result: success gets the code, an online flag and the token, failure only the
 * code.
 */
package com.heytap.store.platform.riskcontrol

interface StoreRiskTokenCallBack {
    fun onResultSuccess(code: Int, isOnlineData: Boolean, token : String)
    fun onResultFail(code: Int)
}
