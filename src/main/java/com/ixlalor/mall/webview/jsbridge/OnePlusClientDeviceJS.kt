/*
 * Gives page scripts a way to ask for map navigation while holding the context only weakly.
 * openNavigationApp parses the page's JSON into a LocationEntity on the main thread and shows its
 * string form in a toast; parse errors are logged and toasted. startNavigationApp builds a view
 * intent from a GeoInfoEntity's geo URI, aimed at a single maps app package.
 */
package com.ixlalor.mall.webview.jsbridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.heytap.store.base.core.util.json.Gsons
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.ThreadUtils
import com.heytap.store.platform.tools.ToastUtils
import com.dalreren.perftest.GeoInfoEntity
import com.ixlalor.mall.webview.entity.LocationEntity
import java.lang.ref.WeakReference

class OnePlusClientDeviceJS(
    private val weakReference: WeakReference<Context>
) {

    private fun startNavigationApp(geoInfo: GeoInfoEntity) {
        // A null or empty geo returns early, since there would be no URI to open.
        if (geoInfo.geo.isNullOrEmpty()) {
            return
        }
        val gmmIntentUri = Uri.parse(geoInfo.geo) // 构造用于启动地图应用的Intent
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps") // 设置目标应用的包名

        // 验证 Intent 是否可用
        val activity = weakReference.get()
        // resolveActivity returns null when the target maps app is not installed, so this check
        // avoids an ActivityNotFoundException from startActivity.
        if (activity != null
            && mapIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(mapIntent)
        }
    }

    @JavascriptInterface
    fun openNavigationApp(locationInfoJson: String) {
        ThreadUtils.runOnUiThread {
            try {
                val geoInfo = Gsons.fromJson(locationInfoJson, LocationEntity::class.java)
                ToastUtils.show(geoInfo.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("Failed to parse JSON data")
                ToastUtils.show("Failed to parse JSON data")
            }
        }
    }
}
