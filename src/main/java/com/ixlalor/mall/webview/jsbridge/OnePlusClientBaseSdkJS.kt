/*
 * Exposes Android WebView JavaScript-callable methods that let a web page read app, device, user
 * and region data and trigger native actions such as sharing, dialing, copying, opening screens
 * and adding calendar reminders. Getters return plain values or JSON strings built with
 * Gsons/GsonUtils from RegionHolder, LoginSession, Build or the application context. Actions that
 * need a screen reach the hosting WebFragment through a weak reference, so they do nothing once it
 * is collected or detached. Several calls are posted to the main thread because the WebView
 * invokes bridge methods on a background thread.
 */
package com.ixlalor.mall.webview.jsbridge

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.JavascriptInterface
import androidx.annotation.RequiresApi
import com.heytap.store.base.core.bean.ShareEntity
import com.heytap.store.base.core.util.json.Gsons
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.base.core.util.DeviceUtils
import com.heytap.store.platform.tools.GotoSettingsUtil
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.ResourcesUtils
import com.heytap.store.platform.tools.ThreadUtils
import com.heytap.store.platform.tools.ToastUtils
import com.dalreren.perftest.SystemAppBean
import com.dalreren.perftest.HardwareInfo
import com.dalreren.perftest.LoginSession
import com.dalreren.perftest.AppDeviceInfo
import androidx.core.app.NotificationManagerCompat
import com.dalreren.perftest.RegionHolder
import com.dalreren.perftest.StoreSdkVersion
import com.ixlalor.mall.webview.CommonWebActivity
import com.ixlalor.mall.webview.R
import com.ixlalor.mall.webview.entity.HtmlShareTitleEntity
import com.ixlalor.mall.webview.entity.HtmlTitleEntity
import com.ixlalor.mall.webview.fragment.WebFragment
import com.ixlalor.mall.webview.helper.CalendarReminderHelper
import java.lang.ref.WeakReference
import java.lang.reflect.Type

/**
 * Holds the fragment only weakly, so this bridge object does not itself keep the fragment or its
 * activity from being collected.
 */
class OnePlusClientBaseSdkJS(private val fragmentRef: WeakReference<WebFragment>) {

    @JavascriptInterface
    fun isStoreSdkEnvironment(): Boolean {
        // Returns true unconditionally, so a page can detect that it is running inside this
        // bridge.
        return true
    }

    @JavascriptInterface
    fun getPublicParameters(): String {
        val common = RegionHolder.getPublicParameters()
        // Serialized to a JSON string because a bridge method can hand JavaScript only primitives
        // and strings, not objects.
        return Gsons.toJson(common)
    }

    @JavascriptInterface
    fun getStoreSdkVersion(): String {
        // Fixed values, so the reply is the same on every call; the JSON keys come from
        // StoreSdkVersion's field names.
        val sdkVersion =
            StoreSdkVersion("1.0", 1, "2.8.9.0", 2890, "2.8.1.0", 2810)
        try {
            return GsonUtils.toJson(sdkVersion)
        } catch (e: Exception) {
            // A serialization failure yields an empty string instead of throwing back into the
            // JavaScript caller.
            return ""
        }
    }

    @JavascriptInterface
    fun getPINCode(): String {
        return RegionHolder.getPinCode()
    }

    @JavascriptInterface
    fun getAndroidID(): String {
        return DeviceUtils.getAndroidId(ContextGetterUtils.getApp())
    }

    @JavascriptInterface
    fun getHardwareInfo(): String {
        val brand = Build.BRAND
        val manufacturer = Build.MANUFACTURER
        val product = Build.PRODUCT
        // BOARD, not Build.HARDWARE, fills the hardware slot of HardwareInfo.
        val hardware = Build.BOARD
        val model = Build.MODEL
        // DISPLAY is the build display ID string; the integer SDK level comes from
        // getSystemVersion instead.
        val version = Build.DISPLAY
        val hardwareInfo = HardwareInfo(brand, manufacturer, product, hardware, model, version)
        return Gsons.toJson(hardwareInfo)
    }

    @JavascriptInterface
    fun getPackageName(): String {
        return ContextGetterUtils.getApp().packageName
    }

    @JavascriptInterface
    fun getDeviceUUID(): String {
        return DeviceUtils.getDeviceUUID(ContextGetterUtils.getApp())
    }

    @JavascriptInterface
    fun getAddressInfo(): String {
        return RegionHolder.getAddressInfo()
    }

    @JavascriptInterface
    fun getAppVersionCode(): Int {
        return RegionHolder.getAppVersionCode()
    }

    @JavascriptInterface
    fun getAppVersionName(): String {
        return RegionHolder.getAppVersionName()
    }

    @JavascriptInterface
    fun getAccessToken(): String {
        return RegionHolder.getAccessToken()
    }

    @JavascriptInterface
    fun getToken(): String {
        return LoginSession.token()
    }

    @JavascriptInterface
    fun getUserId(): String {
        // Stays empty when no user is logged in, so the page gets an empty string rather than a
        // stale or missing id.
        var userId = ""
        if (LoginSession.isLogin()) {
            userId = LoginSession.getUserId()
        }
        return userId
    }

    @JavascriptInterface
    fun getInfo(): String {
        // Reuses this bridge's own getters for version name, version code and SDK level; the third
        // field is always sent as an empty string.
        val mall = AppDeviceInfo(
            getAppVersionName(),
            getAppVersionCode(),
            "",
            Build.MANUFACTURER,
            Build.MODEL,
            getSystemVersion(),
            Build.DEVICE
        )
        return Gsons.toJson(mall)
    }

    @JavascriptInterface
    fun getSystemVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    @JavascriptInterface
    fun callPhone(callPhone: String) {
        // Posted to the main thread because starting a dial screen needs the UI thread and a live
        // context, and bridge calls arrive on a background thread.
        ThreadUtils.runOnUiThread(Runnable {
            fragmentRef.get()?.context?.let { context ->
                RegionHolder.callPhone(context, callPhone)
            }
        })
    }

    @JavascriptInterface
    fun copyToClipboard(content: String) {
        // Uses the application context, so copying works even after the fragment is gone.
        val clipboard: ClipboardManager =
            ContextGetterUtils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager;
        // The clip label is fixed; only the content comes from the page.
        val clip: ClipData = ClipData.newPlainText("text", content)
        clipboard.setPrimaryClip(clip)
        ToastUtils.show(ResourcesUtils.getString(R.string.copy_success))
    }

    @JavascriptInterface
    fun shareSMS(shareData: String) {
        // Parsing is not wrapped in try/catch here, so malformed JSON throws out of this call; a
        // missing text field is sent as an empty string.
        val shareEntity = Gsons.fromJson(shareData, ShareEntity::class.java)
        fragmentRef.get()?.context?.let { context ->
            RegionHolder.shareSms(context, shareEntity.text ?: "")
        }
    }

    @JavascriptInterface
    fun shareInstagram(shareData: String) {
        // Passes the whole entity on, not just its text as shareSMS does.
        val shareEntity = Gsons.fromJson(shareData, ShareEntity::class.java)
        fragmentRef.get()?.context?.let { context ->
            RegionHolder.shareInstagram(context, shareEntity)
        }
    }

    @JavascriptInterface
    fun shareWhatsApp(shareData: String) {
        val shareEntity = Gsons.fromJson(shareData, ShareEntity::class.java)
        fragmentRef.get()?.context?.let { context ->
            RegionHolder.shareWhatsApp(context, shareEntity)
        }
    }


    @JavascriptInterface
    fun startProductDetailByNative(productCode: String?): Boolean {
        return false
    }

    @JavascriptInterface
    fun areNotificationsEnabled(): Boolean {
        // Reads the app-level notification setting through the application context, so it answers
        // even without a live fragment.
        return NotificationManagerCompat.from(ContextGetterUtils.getApp()).areNotificationsEnabled()
    }

    @JavascriptInterface
    fun setTitle(jsonString: String) {
        // If parsing yields null, the fragment callback is skipped and the title stays unchanged.
        val entity = Gsons.fromJson<HtmlTitleEntity>(jsonString, HtmlTitleEntity::class.java as Type)
        if (entity != null) {
            fragmentRef.get()?.setTitleCallback(entity)
        }
    }

    @JavascriptInterface
    fun setShareTitle(jsonString: String) {
        val entity = Gsons.fromJson<HtmlShareTitleEntity>(jsonString, HtmlShareTitleEntity::class.java as Type)
        if (entity != null) {
            fragmentRef.get()?.setShareCallBack(entity)
        }
    }

    @JavascriptInterface
    fun hideTitleBar() {
        fragmentRef.get()?.hideTitleBarCallBack()
    }

    @JavascriptInterface
    fun finish() {
        // Finishes only when the fragment's context is an Activity; a detached fragment has a null
        // context and nothing happens.
        ThreadUtils.runOnUiThread(Runnable {
            val context = fragmentRef.get()?.context
            if (context is Activity) {
                context.finish()
            }
        })
    }

    @JavascriptInterface
    @RequiresApi(26)
    fun enableNotifications() {
        // Hands the fragment's context to GotoSettingsUtil.goToPermission; nothing is reported
        // back to the page.
        fragmentRef.get()?.context?.let { context ->
            GotoSettingsUtil.goToPermission(context)
        }
    }

    @JavascriptInterface
    fun openWebViewActivity(url: String) {
        // Uses the fragment's context on the main thread, so no activity opens once the fragment
        // is gone.
        ThreadUtils.runOnUiThread(Runnable {
            fragmentRef.get()?.context?.let { context ->
                CommonWebActivity.startActivity(context, url)
            }
        })
    }

    @JavascriptInterface
    fun showAddressDialog() {
        ThreadUtils.runOnUiThread(Runnable {
            val context = fragmentRef.get()?.context
            // The isFinishing check keeps the dialog from being shown on an activity that is
            // already closing.
            if (context is Activity && !context.isFinishing) {
                // the selected address is not passed back to the page
                RegionHolder.showAddressDialog(context) { }
            }
        })
    }

    @JavascriptInterface
    fun openApp(appInfoJson: String) {
        try {
            // Only packageName is used; getLaunchIntentForPackage returns null for a package that
            // is not installed or has no launcher activity, and then nothing is started.
            val appInfo = Gsons.fromJson(appInfoJson, SystemAppBean::class.java)
            val launchIntent = ContextGetterUtils.getApp().packageManager
                .getLaunchIntentForPackage(appInfo.packageName)
            if (launchIntent != null) {
                // Started through the fragment, so nothing happens if the fragment has been
                // collected.
                fragmentRef.get()?.startActivity(launchIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("Failed to parse JSON data")
            ToastUtils.show("Failed to parse JSON data")
        }
    }

    @JavascriptInterface
    fun forceUpdate(message: String) {
        ToastUtils.show("TODO forceUpdate $message")
    }

    @JavascriptInterface
    fun addCalendarEvent(title: String, description: String, reminderTime: Long, previousMinute: Int) {
        // reminderTime and previousMinute are forwarded unchanged; how they are interpreted is
        // decided by CalendarReminderHelper.addEvent.
        fragmentRef.get()?.context?.let { context ->
            CalendarReminderHelper.addEvent(context, title, description, reminderTime, previousMinute)
        }
    }

    @JavascriptInterface
    fun openBrowser(url: String) {
        ThreadUtils.runOnUiThread(Runnable {
            try {
                // Uri.parse does not validate the URL, so an unusable URL or a missing handler
                // throws from startActivity and is swallowed by the catch below.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fragmentRef.get()?.context?.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    @JavascriptInterface
    fun showShareDialog(shareData: String) {
        // Same flow as popShare but without its try/catch, so malformed JSON throws to the caller.
        val shareEntity = Gsons.fromJson(shareData, ShareEntity::class.java)
        fragmentRef.get()?.context?.let { context ->
            RegionHolder.showShareDialog(context, shareEntity.text ?: "")
        }
    }

    @JavascriptInterface
    fun launchWhatsAppWithOnePlus(uri: String) {
        fragmentRef.get()?.context?.let { context ->
            RegionHolder.launchWhatsApp(context, uri)
        }
    }

    @JavascriptInterface
    fun popShare(shareData: String) {
        // Logged before parsing, so the raw payload appears in the log even when parsing fails.
        LogUtils.d("JavascriptInterface", "popShare: $shareData")
        try {
            val shareEntity = Gsons.fromJson(shareData, ShareEntity::class.java)
            fragmentRef.get()?.context?.let { context ->
                RegionHolder.showShareDialog(context, shareEntity.text ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("Failed to parse JSON data")
            ToastUtils.show("Failed to parse JSON data")
        }
    }

    @JavascriptInterface
    fun showDefaultToast(msg: String) {
        RegionHolder.showToast(msg, false)
    }
}
