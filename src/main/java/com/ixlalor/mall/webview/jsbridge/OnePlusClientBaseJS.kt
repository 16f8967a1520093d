/*
 * Exposes a bridge of @JavascriptInterface methods that lets script in a page hosted by a
 * WebFragment read app, device and login data and ask the app to navigate, share, copy, dial or
 * open native screens. Most values come from RegionHolder, LoginSession, DeviceUtils and
 * GroupOfferHolder, and JSON arguments are parsed with Gsons into entity classes. The fragment is
 * held only weakly, and each action fetches it again, doing nothing once it or its context is
 * gone. WebView runs these methods on its own background thread, so several actions post their
 * work to the main thread through ThreadUtils, while getters return directly. The host must call
 * setCurrentUrl before startProductDetailByNative for that method to read the group-offer
 * parameter from the page URL.
 */
package com.ixlalor.mall.webview.jsbridge

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.annotation.RequiresApi
import com.heytap.store.base.core.activitylifecycle.ActivityHelper
import com.heytap.store.base.core.bean.ShareEntity
import com.heytap.store.base.core.datareport.helper.ReportConversionRateHelper
import com.heytap.store.base.core.rxbus.RxBus
import com.heytap.store.base.core.util.json.Gsons
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.base.core.util.DeviceUtils
import com.heytap.store.platform.tools.GotoSettingsUtil
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.ResourcesUtils
import com.heytap.store.platform.tools.ThreadUtils
import com.heytap.store.platform.tools.ToastUtils
import com.dalreren.perftest.AppDeviceInfo
import com.dalreren.perftest.BrowserLauncher
import com.dalreren.perftest.DiscoverServiceHolder
import com.dalreren.perftest.GroupOfferHolder
import com.dalreren.perftest.HardwareInfo
import com.dalreren.perftest.LoginSession
import androidx.core.app.NotificationManagerCompat
import com.dalreren.perftest.PageNameHelper
import com.dalreren.perftest.RegionHolder
import com.dalreren.perftest.SystemAppBean
import com.dalreren.perftest.TopicJumpEntity
import com.ixlalor.mall.productdetail.service.IProductDetailService
import com.ixlalor.mall.webview.CommonWebActivity
import com.ixlalor.mall.webview.R
import com.ixlalor.mall.webview.entity.BottomEntity
import com.ixlalor.mall.webview.entity.HtmlShareTitleEntity
import com.ixlalor.mall.webview.entity.HtmlTitleEntity
import com.ixlalor.mall.webview.fragment.WebFragment
import com.ixlalor.mall.webview.helper.CalendarReminderHelper
import com.ixlalor.store.entity.GroupInfoEntity
import java.lang.ref.WeakReference
import java.lang.reflect.Type

/**
 * Open so subclasses can add bridge methods; the WeakReference means the bridge does not keep a
 * closed page's fragment alive.
 */
open class OnePlusClientBaseJS(private val weakReference: WeakReference<WebFragment>) {
    /**
     * 当前页面的url，用于读取拼团来源参数
     */
    private var currentUrl: String? = null

    /**
     * Get package name
     */
    @JavascriptInterface
    fun getPackageName(): String {
        // Read from the application context, so it works even after the fragment is gone.
        return ContextGetterUtils.getApp().packageName
    }


    /**
     * 获取应用版本名称
     *
     * @return 应用版本名称
     */
    @JavascriptInterface
    fun getAppVersionName(): String {
        return RegionHolder.getAppVersionName()
    }

    /**
     * 获取应用版本号
     *
     * @return 应用版本号
     */
    @JavascriptInterface
    fun getAppVersionCode(): Int {
        return RegionHolder.getAppVersionCode()
    }

    /**
     * 签名后的IMEI
     *
     * 如果手机是OnePlus，那么返回签名后的IMEI
     * 否则返回""
     *
     * @return 如果手机是OnePlus，那么返回签名后的IMEI否则返回空字符串
     */
    @JavascriptInterface
    fun getSignedIMEI(): String {
        return if (DeviceUtils.isOnePlusMobile(ContextGetterUtils.getApp())) {
            RegionHolder.getSignedIMEI(ContextGetterUtils.getApp())
        } else ""
    }
    /**
     * IMEI
     *
     * 如果手机是OnePlus，那么返回IMEI
     * 否则返回""
     *
     * @return IMEI or ""
     */
    @JavascriptInterface
    fun getIMEI(): String {
        return if (DeviceUtils.isOnePlusMobile(ContextGetterUtils.getApp())) {
            RegionHolder.getIMEI(ContextGetterUtils.getApp())
        } else ""
    }

    /**
     * 使用浏览器打开H5
     * 
     * @param url 地址
     */
    @JavascriptInterface
    fun openBrowser(url: String) {
        // The context is read when the posted block runs, so it is null if the page closed in
        // between; what open does with a null context is up to BrowserLauncher.
        ThreadUtils.runOnUiThread {
            val browserLauncher = BrowserLauncher()
            val fragment = weakReference.get()
            browserLauncher.open(fragment?.context, url)
        }
    }

    /**
     * 获取公共参数
     * 
     */
    @JavascriptInterface
    fun getPublicParameters(): String {
        // Returned as a JSON string because the bridge hands only strings and primitives back to
        // script.
        return Gsons.toJson(RegionHolder.getPublicParameters())
    }

    /**
     * 获取impack clickId
     */
    @JavascriptInterface
    fun getImpackClickId(): String {
        return RegionHolder.getImpackClickId()
    }

    /**
     * Get current system version code
     * 
     * @return Build.VERSION.SDK_INT of the running system
     */
    @JavascriptInterface
    fun getSystemVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    /**
     * Get current token
     * 
     * @return token
     */
    @JavascriptInterface
    fun getToken(): String {
        // Unlike getUserId, the token is returned without checking the login state.
        return LoginSession.getToken()
    }

    /**
     * Get current user id
     *
     * @return user id if logged in, otherwise ""
     */
    @JavascriptInterface
    fun getUserId(): String {
        return if (LoginSession.isLoggedIn()) {
            LoginSession.getUserId()
        } else ""
    }


    /**
     * Jump to Google market
     * 
     */
    @JavascriptInterface
    fun jumpToGoogleMarket() {
        val fragment = weakReference.get()
        fragment?.context?.let {
            RegionHolder.jumpToGoogleMarket(it)
        }
    }

    /**
     * 文章详情弹分享框
     * @param share
     */
    private fun showArticleShareDialog(share: ShareEntity) {
        ThreadUtils.runOnUiThread {
            val fragment = weakReference.get()
            val activity: Activity? = fragment?.activity
            // Checking the activity avoids attaching a dialog to an activity that is being torn
            // down.
            if (activity != null && !activity.isFinishing) {
                RegionHolder.showArticleShareDialog(activity, share)
            }
        }
    }

    /**
     * 追加日历事件
     * @param title 事件标题
     * @param description 事件描述
     * @param reminderTime 提醒时间
     * @param previousMinute 提前分钟数
     */
    @JavascriptInterface
    fun addCalendarEvent(title: String, description: String, reminderTime: Long, previousMinute: Int) {
        // Runs on the calling thread, and all four values go to CalendarReminderHelper unchanged;
        // nothing happens when the fragment has no context.
        weakReference.get()?.context?.let {
            CalendarReminderHelper.addEvent(it, title, description, reminderTime, previousMinute)
        }
    }

    /**
     * 设置标题内容
     * @param jsonString
     */
    @JavascriptInterface
    fun setTitle(jsonString: String) {
        // A null parse result is ignored. The title callback is invoked on the calling thread, not
        // posted to the UI thread.
        val entity: HtmlTitleEntity? = Gsons.fromJson(jsonString, HtmlTitleEntity::class.java as Type)
        entity?.apply {
            weakReference.get()?.setTitleCallback(this)
        }
    }

    /**
     * 设置分享内容事件
     * @param jsonString
     */
    @JavascriptInterface
    fun setShareTitle(jsonString: String) {
        // Same flow as setTitle: a null parse result is dropped, and the share data goes straight
        // to the fragment on the calling thread.
        val entity: HtmlShareTitleEntity? = Gsons.fromJson(jsonString, HtmlShareTitleEntity::class.java as Type)
        entity?.apply {
            weakReference.get()?.setShareCallBack(this)
        }
    }

    /**
     * Opens a topic page from a JSON description. Only topicId is required; type, title and source
     * are forwarded as parsed.
     */
    @JavascriptInterface
    fun skipToNewTopicOrCollect(jsonString: String) {
        val entity: TopicJumpEntity? = Gsons.fromJson(jsonString, TopicJumpEntity::class.java as Type)
        val topicId = entity?.topicId
        if (entity == null || topicId == null) return
        // Returns quietly both when the JSON gives no entity or topicId and when the page's
        // context is gone.
        weakReference.get()?.context?.let {
            DiscoverServiceHolder.startTopic(
                it, entity.type, entity.title, topicId, entity.source)
        }

    }

    /**
     * Reports the app-wide notification setting, so no fragment is needed.
     */
    @JavascriptInterface
    fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(ContextGetterUtils.getApp()).areNotificationsEnabled()
    }


    /**
     * 跳转到应用权限设置页
     * 
     */
    @JavascriptInterface
    @RequiresApi(26)
    fun enableNotifications() {
        // Opens the app's permission settings using the page's context; nothing happens once the
        // page is gone.
        val fragment = weakReference.get()
        fragment?.context?.let {
            GotoSettingsUtil.goToPermission(it)
        }
    }

    /**
     * 跳到第三方app
     * 
     * @param appInfoJson 传递的app对象json字符串
     */
    @JavascriptInterface
    fun openApp(appInfoJson: String) {
        // Parsing and launching share one try block, so any failure, including a failed
        // startActivity, ends with the same parse-error log and toast.
        try {
            // 解析 JSON 数据
            // 获取 “packageName” 字段的值
            val systemAppBean = Gsons.fromJson(appInfoJson, SystemAppBean::class.java)
            // 构造跳转意图
            val packageName = systemAppBean.packageName
            var intent: Intent? = null
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launch activity; the call then silently does nothing.
            intent = ContextGetterUtils.getApp().packageManager.getLaunchIntentForPackage(packageName)
            intent?.let {
                weakReference.get()?.startActivity(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // 错误处理
            LogUtils.e("Failed to parse JSON data")
            ToastUtils.show("Failed to parse JSON data")
        }
    }

    /**
     * Get address
     * 
     * @return address info json
     */
    @JavascriptInterface
    fun getAddressInfo(): String {
        return RegionHolder.getAddressInfo()
    }

    /**
     * Show address picker
     * 
     */
    @JavascriptInterface
    fun showAddressDialog() {
        ThreadUtils.runOnUiThread {
            val context = weakReference.get()?.context
            // The dialog needs a live Activity, so an application context or a finishing activity
            // skips it. The empty callback means the chosen address is not forwarded from here.
            if (context is Activity && !context.isFinishing) {
                RegionHolder.showAddressDialog(context) { }
            }
        }
    }

    /**
     * 关闭当前页面所在的Activity
     */
    @JavascriptInterface
    fun finish() {
        // The safe cast makes this a no-op when the fragment is gone or its context is not an
        // Activity.
        ThreadUtils.runOnUiThread { (weakReference.get()?.context as? Activity)?.finish() }
    }

    /**
     * Force update
     * @param message 升级信息
     */
    @JavascriptInterface
    fun forceUpdate(message: String) {
        ToastUtils.show("TODO forceUpdate $message")
    }

    /**
     * Get current login access token
     */
    @JavascriptInterface
    fun getAccessToken(): String {
        return RegionHolder.getAccessToken()
    }

    /**
     * 显示默认toast
     * @param msg str
     */
    @JavascriptInterface
    fun showDefaultToast(msg: String) {
        RegionHolder.showToast(msg, false)
    }

    /**
     * 显示google评论
     */
    @JavascriptInterface
    fun showGoogleAppReview() {
        RegionHolder.showGoogleAppReview()
    }

    /**
     * Open WhatsApp with OnePlus
     * 
     * @param uri WhatsApp uri
     */
    @JavascriptInterface
    fun launchWhatsAppWithOnePlus(uri: String) {
        val fragment = weakReference.get()
        fragment?.context?.let {
            RegionHolder.launchWhatsApp(it, uri)
        }
    }

    /**
     * 拨打电话
     * @param callPhone 电话号码
     */
    @JavascriptInterface
    fun callPhone(callPhone: String) {
        ThreadUtils.runOnUiThread {
            weakReference.get()?.context?.let {
                RegionHolder.callPhone(it, callPhone)
            }
        }
    }

    /**
     * 复制内容到剪贴板
     * @param content 复制的内容
     */
    @JavascriptInterface
    fun copyToClipboard(content: String) {
        // Uses the application context, so copying works without the fragment; the clip label is
        // fixed to "text" and a success toast follows.
        val clipboardManager = ContextGetterUtils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", content))
        ToastUtils.show(ResourcesUtils.getString(R.string.copy_success))
    }

    /**
     * 跳到shop home页Tab
     */
    @JavascriptInterface
    fun skipToMain(index: Int) {
        // The conversion is reported before the fragment check, so it is recorded even when
        // navigation is skipped. PageNameHelper maps the tab index to a name, and "H5" marks the
        // page as the source.
        ReportConversionRateHelper.reportHomePageStart("H5", PageNameHelper.tabNameForIndex(index))
        val fragment = weakReference.get()
        fragment?.context?.let {
            RegionHolder.skipToMain(index, it,"H5")
        }
    }

    /**
     * 跳到webView页面
     * @param url 需要打开的url
     */
    @JavascriptInterface
    fun openWebViewActivity(url: String) {
        // Started on the UI thread from the fragment's context.
        ThreadUtils.runOnUiThread {
            val fragment = weakReference.get()
            fragment?.context?.apply {
                CommonWebActivity.startActivity(this, url)
            }
        }
    }

    /**
     * 通知用户操作状态变更
     * 
     * @param jsonString json string
     */
    @JavascriptInterface
    fun userActionChanged(jsonString: String) {
        // A null parse result drops the call; otherwise the entity is broadcast on RxBus under
        // this event name to any subscriber.
        val entity: BottomEntity = Gsons.fromJson(jsonString, BottomEntity::class.java as Type) ?: return
        RxBus.get().sendEvent("rx_event_update_user_action_status_changed", entity)
    }


    /**
     * Share whatsapp
     * 
     */
    @JavascriptInterface
    fun shareWhatsApp(shareData: String) {
        // The parsed entity is passed whole to RegionHolder, with the fragment's context.
        val entity = Gsons.fromJson(shareData, ShareEntity::class.java)
        val fragment = weakReference.get()
        fragment?.context?.let {
            RegionHolder.shareWhatsApp(it, entity)
        }
    }

    /**
     * Share instagram
     * 
     */
    @JavascriptInterface
    fun shareInstagram(shareData: String) {
        val entity = Gsons.fromJson(shareData, ShareEntity::class.java)
        val fragment = weakReference.get()
        fragment?.context?.let {
            RegionHolder.shareInstagram(it, entity)
        }
    }


    /**
     * Not annotated for JavaScript, so only host code can set it. Its sole reader is
     * startProductDetailByNative.
     */
    fun setCurrentUrl(url: String) {
        currentUrl = url
    }

    /**
     * Get current mobile uuid
     */
    @JavascriptInterface
    fun getDeviceUUID(): String {
        return DeviceUtils.getDeviceUUID(ContextGetterUtils.getApp())
    }

    /**
     * Get android id
     */
    @JavascriptInterface
    fun getAndroidID(): String {
        return DeviceUtils.getAndroidId(ContextGetterUtils.getApp())
    }

    /**
     * Show share menu
     * 
     */
    @JavascriptInterface
    fun showShareDialog(shareData: String) {
        // Only the text field of the share data is used; a missing text becomes an empty string.
        val entity = Gsons.fromJson(shareData, ShareEntity::class.java)
        val fragment = weakReference.get()
        fragment?.context?.let {
            RegionHolder.showShareDialog(it, entity.text ?: "")
        }
    }

    /**
     * Share SMS
     * 
     */
    @JavascriptInterface
    fun shareSMS(shareData: String) {
        val entity = Gsons.fromJson(shareData, ShareEntity::class.java)
        val fragment = weakReference.get()
        fragment?.context?.let {
            RegionHolder.shareSMS(it, entity.text ?: "")
        }
    }

    /**
     * popShare
     * 
     */
    @JavascriptInterface
    fun popShare(shareData: String) {
        // The raw payload is logged at debug level before parsing. On parse failure the user sees
        // a toast, and no dialog is shown.
        LogUtils.d("JavascriptInterface", "popShare: $shareData")
        try {
            // 解析 JSON 数据
            val share = Gsons.fromJson(shareData, ShareEntity::class.java)
            //文章弹分享框
            showArticleShareDialog(share)
        } catch (e: Exception) {
            e.printStackTrace()
            // 错误处理
            LogUtils.e("Failed to parse JSON data")
            ToastUtils.show("Failed to parse JSON data")
        }
    }

    /**
     * Hide title bar
     */
    @JavascriptInterface
    fun hideTitleBar() {
        // The fragment callback runs on the calling thread, not on the UI thread.
        weakReference.get()?.hideTitleBarCallBack()
    }


    /**
     * Is store sdk environment
     * 
     * @return always false
     */
    @JavascriptInterface
    fun isStoreSdkEnvironment(): Boolean {
        // A fixed answer, so pages always see this host as outside the store SDK environment.
        return false
    }

    /**
     * Get hardware info
     *
     * @return hardware info json
     */
    @JavascriptInterface
    fun getHardwareInfo(): String {
        // Only Build constants are used, so the result needs no context or permission.
        return Gsons.toJson(HardwareInfo(
            Build.BRAND,
            Build.MANUFACTURER,
            Build.PRODUCT,
            Build.BOARD,
            Build.MODEL,
            Build.DISPLAY
        ))
    }

    /**
     * Get info
     * 
     * @return app and device info json
     */
    @JavascriptInterface
    fun getInfo(): String {
        // Reuses this bridge's own getters, so the IMEI field is "" on non-OnePlus devices and the
        // system version is SDK_INT.
        return Gsons.toJson( AppDeviceInfo(
            getAppVersionName(), getAppVersionCode(),
            getIMEI(),
            Build.MANUFACTURER,
            Build.MODEL,
            getSystemVersion(),
            Build.DEVICE
        ))
    }


    /**
     * Returns false synchronously when the code is null or empty, GroupOfferHolder does not
     * support it, or no IProductDetailService is registered. Otherwise it schedules the launch and
     * returns true at once, before any screen has opened.
     */
    @JavascriptInterface
    fun startProductDetailByNative(productCode: String?): Boolean {
        if (productCode.isNullOrEmpty() || !GroupOfferHolder.supportsNativeDetail(productCode)) return false
        val service = HTAliasRouter.getInstance().getService(IProductDetailService::class.java)
            ?:return false
        // With no URL set, parsing "" gives no query, so the flag is false. For a URL ending
        // "?disproFr=abc" the value is "abc" and the flag is true, while "disproFr=" yields a
        // blank value and false.
        val groupOfferSource = Uri.parse(currentUrl?:"").getQueryParameter("disproFr")
        val isShowGroupOffer = !groupOfferSource.isNullOrBlank()
        ThreadUtils.runOnUiThread {
            val weakRef = weakReference.get()
            // The page name is resolved with "" as the default, then " H5" is appended; for
            // example, a resolved "Home" gives "Home H5".
            val pageSource = PageNameHelper.resolvePageName(weakRef?.context,"") + " H5"
            val activity = ActivityHelper.currentActivity()
            // The detail screen is started from the foreground activity when there is one. If that
            // activity is the web container, back is then sent to it so it does not stay under the
            // detail page.
            if (activity != null) {
                //触发方法的界面为显示的时候
                service.startProductDetailActivity(activity,productCode, pageSource, isShowGroupOffer)
                //如果当前页面为h5容器，关闭h5容器
                if (activity is CommonWebActivity){
                    activity.onBackPressed()
                }
            } else {
                // With no foreground activity, the launch falls back to the application context.
                service.startProductDetailActivity(ContextGetterUtils.getApp(),productCode, pageSource, isShowGroupOffer)
            }
            // Reported after the launch in either branch, with the same page source.
            ReportConversionRateHelper.reportProductDetailPageStart(pageSource, productCode)
        }

        return true
    }

    /**
     * 获取用户拼团信息
     *
     * @return 拼团信息json，没有时返回""
     */
    @JavascriptInterface
    fun getGroupInfo(): String {
        // Returns "" both when no group info is stored and when serialization throws, because the
        // exception is swallowed.
        var json = ""
        try {
            val entity = GroupOfferHolder.getGroupInfo() ?: return ""
            json = GsonUtils.toJson(entity)
        } catch (e: Exception) {
        }
        return json
    }

    /**
     * 设置用户拼团信息回调
     */
    @JavascriptInterface
    fun userGroupOfferInfoChanged(jsonString: String) {
        // A blank string clears the stored group info and sends no event.
        if (jsonString.isBlank()) {
            GroupOfferHolder.setGroupInfo(null)
            return

        }
        try {
            // A null parse result is still stored, which clears the info, but no event is sent. If
            // parsing throws, the stored value is unchanged and only the message is logged.
            val bean: GroupInfoEntity? = Gsons.fromJson(jsonString, GroupInfoEntity::class.java as Type)
            GroupOfferHolder.setGroupInfo(bean)
            if (bean == null) {
                return
            }
            RxBus.get().sendEvent("rx_event_update_group_offer_info_changed", bean)
        } catch (ex: Exception) {
            Log.e("userGroupOfferInfoChanged", ex.message.toString())
        }
    }

}
