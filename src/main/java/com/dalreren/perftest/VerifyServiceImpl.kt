/*
 * Implements VerifyLauncher: init() prepares the verification SDK, and the two start methods open
 * its screens. init() stores the application context and builds a VerifySdkConfig when none is
 * held. It copies that config to GlobalConfigManager when open, then initializes
 * VerifySystemBasicManager with server and static-page URLs from AccountUrlProvider. Each start
 * method sets the SessionStore token, reports device info through a chain, then starts an activity
 * carrying its parameters and a Messenger around the caller's Handler. startVerifyForResult reads
 * the config that init() stores and can redo the global and manager setup from its own parameters.
 */
package com.dalreren.perftest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Messenger
import com.calnotec.AccountApkUtils
import com.dalreren.perftest.GlobalConfigManager.GlobalConfig
import com.heytap.usercenter.accountsdk.utils.GsonUtil
import com.platform.usercenter.ac.env.AccountUrlProvider
import com.platform.usercenter.account.sdk.open.web.interceptor.AcOpenGetClientContextInterceptorImpl
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyBusinessParamConfig
import com.platform.usercenter.sdk.verifysystembasic.ui.TeenageAuthActivity
import com.platform.usercenter.sdk.verifysystembasic.ui.VerifySystemBasicMainActivity

public class VerifyServiceImpl : VerifyLauncher {
    /**
     * Both start methods call this before launching anything, passing the SessionStore token as
     * text.
     */
    private fun reportDeviceInfo(context: Context, deviceId: String) {
        // The verify type resolved from the context becomes the app name of the chain.
        val appName = ApkInfoUtil.resolveVerifyType(context)
        // The four providers and interceptors are added in this order, then the chain runs right
        // away.
        ChainFactory.Builder(context, appName)
            .add(AccountInfoProvider())
            .add(H5HeaderInfoProvider(deviceId))
            .add(UwsLogInterceptor())
            .add(AcOpenGetClientContextInterceptorImpl())
            .execute()
    }

    /**
     * Keeps only the application context, so the holder and manager do not keep a short-lived
     * caller context.
     */
    public override fun init(context: Context) {
        val appContext = context.applicationContext
        AppContextHolder.init(appContext)
        // A config set earlier is kept; a default one is built only when none exists.
        if (VerifyConfigHolder.get().verifySdkConfig == null) {
            // True only on OnePlus-brand devices in the global region whose account app version
            // code is at least 82800.
            val europeVersionIsOP =
                DeviceRomInfo.isOnePlusBrand() && AppRegionHelper.isGlobalRegion && PackageUtil.getVersionCode(
                    context,
                    AccountApkUtils.getAccountPkgName(context)
                ) >= 82800
            AppLogger2.logWithTag("VerifyImpl", "config is null isOP = $europeVersionIsOP")
            VerifyConfigHolder.get().verifySdkConfig =
                VerifySdkConfig.Builder()
                    .isOverseaOldBuild(AppRegionHelper.isGlobalRegion)
                    .isEuropeVersionOp(europeVersionIsOP)
                    .build()
        }
        // Not null here, because the block above fills it when it was missing.
        val sdkConfig: VerifySdkConfig = VerifyConfigHolder.get().verifySdkConfig
        // GlobalConfigManager is updated only for an open config; otherwise whatever it held
        // before stays.
        if (sdkConfig.isOpen) {
            AppLogger2.logWithTag("VerifyImpl", "config is open")
            GlobalConfigManager.getInstance().setConfig(
                GlobalConfig.Builder()
                    .curBrand(sdkConfig.curBrand)
                    .curRegion(sdkConfig.curRegion)
                    .isExp(sdkConfig.isExp)
                    .isOpen(sdkConfig.isOpen)
                    .build()
            )
        }
        // One env value feeds both the server and web URLs, and the exp flag comes from the SDK
        // config.
        val env = EnvConfigHolder.getEnvConfig().ENV()
        val urlProvider: AccountUrlProvider = AccountUrlProvider.Builder()
            .opUrl(sdkConfig.getOpUrl())
            .serverUrl(env)
            .webUrl(env)
            .exp(sdkConfig.isExp)
            .create()

        AppLogger2.logWithTag("VerifyImpl", "env = $env isExp = ${sdkConfig.isExp}")

        VerifySystemBasicManager.initialize(
            appContext,
            urlProvider.serverUrl,
            urlProvider.h5StaticUrl,
            EnvConfigHolder.getEnvConfig().DEBUG()
        )
    }

    public override fun startTeenageVerifyForResult(
        activity: Context,
        app: String,
        scene: String,
        processToken: String,
        handler: Handler
    ) {
        // The teenage flow always clears the token, so device info is reported with an empty id.
        SessionStore.token = ""
        reportDeviceInfo(activity, SessionStore.token.toString())
        val intent = Intent(activity, TeenageAuthActivity::class.java)
        // Outside an activity a new task is required
        if (activity !is Activity) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
        // If the target activity is already in the task, activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("KEY_SCENE_PARAM", scene)
        intent.putExtra("KEY_PACKAGE_PARAM", app)
        intent.putExtra("KEY_PROCESS_TOKEN_PARAM", processToken)
        // Lets the started activity send Messages to the caller's Handler.
        intent.putExtra("key_messenger", Messenger(handler))
        activity.startActivity(intent)
    }

    public override fun startVerifyForResult(
        activity: Context,
        param: VerifyBusinessParamConfig,
        handler: Handler,
        isPanel: Boolean?,
        extraParams: VerifyExtraParams?
    ) {
        // With a null extraParams or deviceId the token becomes null, and the toString() on the
        // next line then yields the text "null".
        SessionStore.token = extraParams?.deviceId
        reportDeviceInfo(activity, SessionStore.token.toString())
        // When the caller's param is open, global config and the manager are set up again from
        // that param's brand, region and exp flag. The opUrl still comes from the config that
        // init() stored.
        if (param.isOpen) {
            AppLogger2.log("startVerifyForResult#isOpen=" + param.isOpen)
            GlobalConfigManager.getInstance().setConfig(
                GlobalConfig.Builder()
                    .curBrand(param.curBrand)
                    .curRegion(param.curRegion)
                    .isExp(param.isExp)
                    .isOpen(param.isOpen)
                    .build()
            )
            val sdkConfig: VerifySdkConfig = VerifyConfigHolder.get().verifySdkConfig
            val env = EnvConfigHolder.getEnvConfig().ENV()
            val urlProvider: AccountUrlProvider = AccountUrlProvider.Builder()
                .opUrl(sdkConfig.getOpUrl())
                .serverUrl(env)
                .webUrl(env)
                .exp(param.isExp)
                .create()
            val context = activity.applicationContext
            VerifySystemBasicManager.initialize(
                context,
                urlProvider.serverUrl,
                urlProvider.h5StaticUrl,
                EnvConfigHolder.getEnvConfig().DEBUG(),
            )
        }
        // Same launch pattern as the teenage flow, aimed at the main verification activity.
        val intent: Intent = Intent(activity, VerifySystemBasicMainActivity::class.java)
        // Outside an activity a new task is required
        if (activity !is Activity) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("key_is_panel", isPanel)
        intent.putExtra("key_verify_param", param)
        // extraParams travel as a Gson JSON string, and the extra is left out when they are null.
        if (extraParams != null) {
            intent.putExtra("key_extra_params", GsonUtil.toJson(extraParams))
        }
        intent.putExtra("key_messenger", Messenger(handler))
        activity.startActivity(intent)
    }
}
