/*
 * Listens for a broadcast and runs logout handling when the action matches either logout action
 * from AcConstants. Logout handling queues a cache clear on a background thread and then invokes
 * every registered ILogoutCallback on the calling thread. The callback list is a public field of
 * the companion object, so callbacks can be registered from outside and notifyLogout can be called
 * directly without a broadcast.
 */
package com.platform.usercenter.account.ams.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.dalreren.perftest.XorUtil
import com.platform.usercenter.account.ams.ILogoutCallback
import com.platform.usercenter.common.constants.AcConstants
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcRequestHelper
import com.platform.usercenter.common.util.AcThreadPoolUtils

class AcIDAccountOperateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent!!.action
        AcLogUtil.i(TAG, "onReceive action = ${XorUtil.xor(action, 8)},RECEIVER PKG = ${context.packageName}")
        // TextUtils.isEmpty filters out a null or empty action before the two comparisons.
        if (!TextUtils.isEmpty(action) && (AcConstants.getProviderUsercenterAccountLogoutXor8() == action || AcConstants.ACTION_USERCENTER_ACCOUNT_LOGOUT == action)
        ) {
            notifyLogout(context)
        }
    }

    companion object {

        private const val TAG = "AcAccountOperateReceiver"
        @JvmField
        val logoutCallbacks = ArrayList<ILogoutCallback>()


        @JvmStatic
        fun notifyLogout(context: Context) {
            AcLogUtil.i(TAG, "receive logout and verify clear data")
            AcThreadPoolUtils.getInstance().runOnBackgroundThread { verifyClearData(context) }
            AcLogUtil.i(TAG, "callback to biz. size: " + logoutCallbacks.size)
            // Callbacks run on the caller's thread and may run before the cache clear finishes,
            // because verifyClearData was only queued.
            logoutCallbacks.forEach {
                it.onLogout()
            }

        }

        private fun verifyClearData(context: Context) {
            AcRequestHelper.clearAllCaches(context)
        }
    }
}
