package com.dalreren.perftest

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.heytap.store.base.core.bean.ShareEntity
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ToastUtils
import com.ixlalor.app.service.IAppService
import com.ixlalor.mall.sdk.util.RegionHelper
import okhttp3.RequestBody

/**
 * What the store's web pages and view models ask of the region and the host: the region, country and
 * pin code (the SDK's [RegionHelper]), the request parameters ([ApiParamsBuilder]) and the host's
 * actions (sharing, dialling, the address dialog, ...), which go to the host's [IAppService] and do
 * nothing when the host has none (the address dialog is the SDK's own then).
 */
object RegionHolder {

    private fun appService(): IAppService? = HTAliasRouter.getInstance().getService(IAppService::class.java)

    @JvmStatic
    fun regionCode(): String = RegionHelper.getInstance().getRegion2() ?: ""

    @JvmStatic
    fun getCurrentCountryCode(): String = RegionHelper.getInstance().getCountryCode()

    @JvmStatic
    fun getPinCode(): String = RegionHelper.getInstance().getPinCode()

    @JvmStatic
    fun createDefaultParameters(): RequestBody = ApiParamsBuilder.createDefaultRequestBody()

    @JvmStatic
    fun createParameters(vararg businessPair: Pair<String, Any?>): RequestBody =
        ApiParamsBuilder.createRequestBody(*businessPair)

    /** The parameters every store request carries. */
    @JvmStatic
    fun getPublicParameters(): Map<String, Any?> = ApiParamsBuilder.getCommonParams()

    @JvmStatic
    fun getAppVersionName(): String = appService()?.versionName() ?: packageVersion().first

    @JvmStatic
    fun getAppVersionCode(): Int = appService()?.versionCode() ?: packageVersion().second

    private fun packageVersion(): Pair<String, Int> {
        val app = ContextGetterUtils.getApp()
        return try {
            val info = app.packageManager.getPackageInfo(app.packageName, 0)
            (info.versionName ?: "") to info.longVersionCode.toInt()
        } catch (e: PackageManager.NameNotFoundException) {
            "" to 0
        }
    }

    @JvmStatic
    fun getAccessToken(): String = appService()?.getAccessToken() ?: ""

    @JvmStatic
    fun getAddressInfo(): String = appService()?.getAddressInfo() ?: ""

    @JvmStatic
    fun getIMEI(context: Context): String = appService()?.getIMEI(context) ?: ""

    @JvmStatic
    fun getSignedIMEI(context: Context): String = appService()?.getSignedIMEI(context) ?: ""

    @JvmStatic
    fun getImpackClickId(): String = appService()?.getImpackClickId() ?: ""

    @JvmStatic
    fun deviceFingerprint() {
        appService()?.deviceFingerprint()
    }

    @JvmStatic
    fun showToast(msg: String, isLong: Boolean) {
        val service = appService()
        if (service != null) service.showDefaultToast(msg, isLong) else ToastUtils.show(msg)
    }

    @JvmStatic
    fun showGoogleAppReview() {
        appService()?.showGoogleAppReview()
    }

    @JvmStatic
    fun jumpToGoogleMarket(context: Context) {
        appService()?.jumpToGoogleMarket(context)
    }

    @JvmStatic
    fun launchWhatsApp(context: Context, url: String) {
        appService()?.launchWhatsAppWithOnePlus(context, url)
    }

    @JvmStatic
    fun callPhone(context: Context, number: String) {
        appService()?.startDialPage(context, number)
    }

    @JvmStatic
    fun skipToMain(index: Int, context: Context, sourceFrom: String) {
        appService()?.skip2Main(index, context, sourceFrom)
    }

    /** Without a host service the SDK's own address dialogs open ([AddressDialogLauncher]). */
    @JvmStatic
    fun showAddressDialog(context: Context, callback: (String) -> Unit) {
        appService()?.showAddressDialog(context, callback) ?: AddressDialogLauncher.showAddressDialog(context, callback)
    }

    @JvmStatic
    fun showArticleShareDialog(activity: Activity, share: ShareEntity) {
        appService()?.showArticleShareDialog(activity, share)
    }

    @JvmStatic
    fun showShareDialog(context: Context, text: String) {
        appService()?.startSystemShare(context, text)
    }

    @JvmStatic
    fun shareSMS(context: Context, text: String) {
        appService()?.startSMSShare(context, text)
    }

    @JvmStatic
    fun shareSms(context: Context, text: String) = shareSMS(context, text)

    @JvmStatic
    fun shareWhatsApp(context: Context, entity: ShareEntity) {
        appService()?.shareWhatsApp(context, entity)
    }

    @JvmStatic
    fun shareInstagram(context: Context, entity: ShareEntity) {
        appService()?.shareInstagram(context, entity)
    }
}
