/*
 * Routes the two public verification entry points either to an external verification package or to
 * the in-process flow in VerifyAgent. Each method looks up a package with
 * ApkInfoUtil.findUserCenterPackage and builds an Intent for ConstantProvider.verifyActionStr
 * pinned to that package. It falls back to VerifyAgent.startVerify when that intent cannot be
 * resolved, the package signature check fails, or isBlocked reports true. Both paths rebuild param
 * through newBuilder with a fixed operate type and pass the same handler on. The two methods
 * differ only in that operate type and their log text.
 */
package com.platform.usercenter.sdk.verifysystembasic.opensdk

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import com.dalreren.perftest.ApkInfoUtil
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.VerifyExtraParams
import com.platform.usercenter.basic.annotation.Keep
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyBusinessParamConfig
import com.platform.usercenter.sdk.verifysystembasic.utils.ConstantProvider

/**
 * 安全验证SDK对外接口
 */
@Keep
public object AccountVerifyAgent {

    /**
     * 以COMPLETE_TYPE发起校验，优先交给验证APK处理，不满足条件时使用SDK内校验
     *
     * @param activity activity
     * @param param 业务参数
     * @param handler {@link Handler}  需处理handleMessage 回调
     */
    @JvmStatic
    @JvmOverloads
    @Throws(PackageManager.NameNotFoundException::class)
    fun startCompleteForResult(
        activity: Context, param: VerifyBusinessParamConfig,
        handler: Handler, isPanel: Boolean? = false,  extraParams: VerifyExtraParams? = null) {
        // The same package name targets the intent and is given to the signature check, so both
        // checks concern one package.
        val signPkgName = ApkInfoUtil.findUserCenterPackage(activity)
        val verifyActionStr = ConstantProvider.verifyActionStr
        val intent = Intent(verifyActionStr).apply {
            this.setPackage(signPkgName)
        }
        // Any one failing condition sends the request to the in-SDK flow. Because of
        // short-circuiting, isSignatureValid runs only once the intent resolves, and isBlocked
        // runs only after both earlier checks pass.
        if (!ApkInfoUtil.canResolveIntent(activity, intent)
            || !ApkInfoUtil.isSignatureValid(activity, signPkgName)
            || ApkInfoUtil.isBlocked(activity)) {
            AppLogger2.d("AccountVerifyAgent", "startCompleteForResult")
            VerifyAgent.startVerify(
                activity = activity,
                param = param.newBuilder().operateType("COMPLETE_TYPE").create(),
                handler = handler,
                isPanel = isPanel,
                extraParams = extraParams
            )
        } else {
            AppLogger2.i("AccountVerifyAgent", "startCompleteForResult apk")
            // The config carrying COMPLETE_TYPE goes, together with the pinned intent, to
            // startVerifyActivity. The handler is handed over just as in the fallback branch.
            val configBundle = param.newBuilder().operateType("COMPLETE_TYPE").create()
            ApkInfoUtil.startVerifyActivity(intent, activity, handler, configBundle, isPanel, extraParams)
        }
    }

    /**
     * 调用安全验证SDK敏感操作必须调用的接口
     * 以VERIFY_TYPE发起校验，优先交给验证APK处理，不满足条件时使用SDK内校验
     * @param activity activity
     * @param param 业务参数
     * @param handler {@link Handler}  需处理handleMessage 回调
     */
    @JvmStatic
    @JvmOverloads
    @Throws(PackageManager.NameNotFoundException::class)
    fun startOperateVerify(
        activity: Context, param: VerifyBusinessParamConfig,
        handler: Handler, isPanel: Boolean? = false,  extraParams: VerifyExtraParams? = null) {
        AppLogger2.i("AccountVerifyAgent", "startOperateVerify")
        val signPkgName = ApkInfoUtil.findUserCenterPackage(activity)
        val verifyActionStr = ConstantProvider.verifyActionStr
        val intent = Intent(verifyActionStr).apply {
            this.setPackage(signPkgName)
        }
        // This is the same three-part check as startCompleteForResult, here with VERIFY_TYPE as
        // the operate type.
        if (!ApkInfoUtil.canResolveIntent(activity, intent)
            || !ApkInfoUtil.isSignatureValid(activity, signPkgName)
            || ApkInfoUtil.isBlocked(activity)) {
            AppLogger2.d("AccountVerifyAgent", "startVerifyForResult")
            VerifyAgent.startVerify(
                activity = activity,
                param = param.newBuilder().operateType("VERIFY_TYPE").create(),
                handler = handler,
                isPanel = isPanel,
                extraParams = extraParams
            )
        } else {
            AppLogger2.i("AccountVerifyAgent", "startVerifyForResult apk")
            val configBundle = param.newBuilder().operateType("VERIFY_TYPE").create()
            ApkInfoUtil.startVerifyActivity(intent, activity, handler, configBundle, isPanel, extraParams)
        }
    }
}
