/*
 * Launches a verification screen in another installed app and decides which app to target.
 * isVerifySdkEnabled reads a host manifest switch, findUserCenterPackage picks the first installed
 * candidate package, and startVerifyActivity fills an Intent with panel flag, extra params, app
 * info, business parameters and a reply Messenger before starting it. Shared state lives in the
 * mutable overridePackageName, which resolvePackageName checks before falling back to the
 * context's own package. When the launch throws, the failure is sent back through the same
 * Messenger the started screen would use, so the caller's Handler receives a result either way.
 */
package com.dalreren.perftest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Messenger
import com.heytap.usercenter.accountsdk.utils.GsonUtil
import com.platform.usercenter.sdk.verifysystembasic.data.AppInfo
import com.platform.usercenter.sdk.verifysystembasic.data.InnerVerifyResultData
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyBusinessParamConfig
import com.platform.usercenter.sdk.verifysystembasic.utils.ConstantProvider

/**
 * Description : apk info
 */
internal object ApkInfoUtil {

    private const val TAG = "ApkInfoUtil"

    private const val VERIFY_SDK_ENABLE = "verify_sdk_enable"
    private const val KEY_VERIFY_PARAM = "key_verify_param"
    private const val KEY_MESSENGER = "key_messenger"
    private const val KEY_IS_PANEL = "key_is_panel"
    private const val KEY_EXTRA_PARAMS = "key_extra_params"
    /**
     * Empty means no override; any non-empty value replaces the context package name in
     * resolvePackageName. As a var on a singleton it is shared by every caller in the process.
     */
    var overridePackageName = ""

    /**
     * 读取宿主的配置
     *
     * @param context
     * @return boolean
     */
    fun isVerifySdkEnabled(context: Context, pkgName: String): Boolean {
        // getApplicationInfo throws PackageManager.NameNotFoundException when pkgName is not
        // installed; it is not caught here and reaches the caller.
        val metaData = context.packageManager.getApplicationInfo(
            pkgName,
            PackageManager.GET_META_DATA
        ).metaData
        // A missing meta-data bundle and a missing key both give false, so the SDK counts as
        // disabled unless the host manifest sets the flag to true.
        val verifySdkEnable = metaData?.getBoolean(VERIFY_SDK_ENABLE, false) ?: false
        AppLogger2.debug("verifySdkEnable=$verifySdkEnable")
        return verifySdkEnable
    }

    /**
     * Both fields come from context.packageName, so overridePackageName has no effect on the app
     * info sent with the verify intent.
     */
    fun buildAppInfo(context: Context, code: String): AppInfo = AppInfo().apply {
        packageName = context.packageName
        appVersion = PackageUtil.appVersion(context, context.packageName)
    }

    fun resolvePackageName(context: Context): String {
        return if (overridePackageName.isEmpty()) {
            context.packageName
        } else {
            overridePackageName
        }
    }

    /**
     * Probes candidates in a fixed priority order and returns the first installed one; e.g. if
     * only the fourth and sixth candidates are present, greenPackageName wins. Returns "" when
     * none is installed, so callers must check for that before building an intent.
     */
    fun findUserCenterPackage(activity: Context): String {
        val constantProvider = ConstantProvider
        return when {
            PackageUtil.isPackageInstalled(
                activity.applicationContext,
                constantProvider.getACPackageName()
            ) -> constantProvider.getACPackageName()

            PackageUtil.isPackageInstalled(
                activity.applicationContext,
                constantProvider.packageNameNewUserCenterXor8
            ) -> constantProvider.packageNameNewUserCenterXor8

            PackageUtil.isPackageInstalled(
                activity.applicationContext,
                constantProvider.getHTPackageName()
            ) -> constantProvider.getHTPackageName()

            PackageUtil.isPackageInstalled(
                activity.applicationContext,
                constantProvider.greenPackageName
            ) -> constantProvider.greenPackageName

            PackageUtil.isPackageInstalled(
                activity.applicationContext,
                constantProvider.redPackageName
            ) -> constantProvider.redPackageName

            PackageUtil.isPackageInstalled(
                activity.applicationContext,
                constantProvider.getOPPackageName()
            ) -> constantProvider.getOPPackageName()

            else -> ""
        }
    }

    /**
     * Chooses "UC_VIP" only when isUserCenterVip finds the running package is the user-center
     * package itself.
     */
    fun resolveVerifyType(context: Context) = if (isUserCenterVip(context)) {
        "UC_VIP"
    } else {
        "ACCOUNT_VERIFY"
    }

    fun isUserCenterVip(context: Context): Boolean {
        return PackageUtil.getCurrentPackageName(context) == PackageUtil.getUserCenterPackageName(
            context
        )
    }

    /**
     * 根据Intent只查询系统是否有注册相应的activity，不做真实的startActivity动作
     *
     * @param context
     * @param intent
     * @return
     */
    fun canResolveIntent(context: Context, intent: Intent): Boolean {
        val packageManager = context.applicationContext.packageManager
        // MATCH_DEFAULT_ONLY limits results to activities declaring the DEFAULT category, matching
        // what startActivity resolves for an implicit intent.
        val ls = packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return ls?.size!! > 0
    }

    fun startVerifyActivity(
        intent: Intent,
        activity: Context,
        handler: Handler,
        param: VerifyBusinessParamConfig,
        isPanel: Boolean?,
        extraParams: VerifyExtraParams?
    ) {
        // Extras use the private KEY_* strings, so the receiving activity must read the same key
        // names.
        intent.putExtra(KEY_IS_PANEL, isPanel)
        // Extra params travel as a Gson JSON string and are added only when non-null.
        extraParams?.let {
            intent.putExtra(
                KEY_EXTRA_PARAMS,
                GsonUtil.toJson(it)
            )
        }
        intent.putExtra(
            ConstantProvider.extraNameAppInfoXor8,
            AppInfo.toJson(buildAppInfo(activity, ""))
        )
        intent.putExtra(KEY_VERIFY_PARAM, param)
        // Wraps the caller's Handler so the launched screen can post results back; it is also kept
        // locally for the failure path below.
        val replyMessenger = Messenger(handler)
        intent.putExtra(
            KEY_MESSENGER,
            replyMessenger
        )

        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (activity !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            AppLogger2.error(TAG, e)
            // Any launch failure, e.g. no matching activity, becomes a VERIFY_RESULT_CODE_FAILED
            // result carrying the request's businessId, requestCode and operateType, so the
            // Handler gets a failure message instead of the exception.
            VerifyResultSender.sendResult(
                replyMessenger,
                InnerVerifyResultData("VERIFY_RESULT_CODE_FAILED", e.message),
                param.businessId,
                param.requestCode,
                param.operateType
            )
        }
    }
}
