/*
 * Starts the teenage verification flow. On a background thread it finds an upgrade-guide method by
 * reflection and makes a blocking upgrade check of type "child", then decides the outcome on the
 * UI thread. If an upgrade is needed and the response holds valid data, the guide screen opens and
 * the callback gets TEENATE_VERIFY_NEED_UPGRADE_GUIDE. Code -417006 yields
 * DEVICE_NETWORK_NO_AVAILABLE. Every other case goes to startAccountOrCallbackNotSupport, which
 * either launches the account package's teenage activity or reports
 * TEENATE_APP_VERSION_NOT_SUPPORT.
 */
package com.platform.usercenter.sdk.teenageauth;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.calnotec.AccountApkUtils;
import com.calnotec.TeenageApkHelper;
import com.calnotec.UpgradeApi;
import com.dalreren.perftest.TeenageVerifyApi;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.apis.beans.AcCheckUpgradeRequest;
import com.platform.usercenter.account.ams.apis.beans.AcCheckUpgradeResponse;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;
import com.platform.usercenter.common.constants.AcConstants;
import com.platform.usercenter.common.net.newnet.AcIdSdkNetManager;
import com.platform.usercenter.common.net.newnet.data.AcIdSdkNetResponse;
import com.platform.usercenter.common.util.AcLogUtil;
import com.platform.usercenter.common.util.AcThreadPoolUtils;
import com.platform.usercenter.sdk.AcCheckUpgradeUtil;

import java.lang.reflect.Method;

/**
 * @description: app调用sdk 实名认证
 */
@Keep
public class AcIDTeenageVerifyAgent implements TeenageVerifyApi {
    private static final String TAG = "AcTeenageVerifyAgent";

    @Override
    public int getVersionCode() {
        return 10500;
    }

    @Override
    public String getVersionName() {
        return "1.5.0";
    }

    /**
     * Wraps the enum's code and remark with a null payload, so each result produced here carries
     * no data.
     */
    private static AcApiResponse getCallBackResponse(ResponseEnum responseEnum) {
        return new AcApiResponse(responseEnum.getCode(), responseEnum.getRemark(), null);
    }


    /**
     * 此处调用，io阻塞处理，放在后台线程依次执行
     */
    @Override
    public void startTeenageVerifyForResult(final Context context,
                                            final String appId, String mk,
                                            @NonNull AcCallback<AcApiResponse<AcTeenagerVerifyResult>> callback) {
        AcLogUtil.i(TAG, "startOperateVerify");
        // The application context serves the network manager and the package checks, while the
        // caller's context is kept for starting activities from the queued tasks.
        final Context applicationContext = context.getApplicationContext();
        AcThreadPoolUtils.executeAsync(
                () -> {
                    //是否需要智能分包升级提示
                    final Method method = AcCheckUpgradeUtil.findIntentUpgradeGuideMethod();
                    final AcIdSdkNetManager acIdSdkNetManager =
                            AcIdSdkNetManager.getInstance(applicationContext);
                    // This call blocks, which is why it runs inside executeAsync. Empty strings
                    // are sent in place of appId and mk, which go only to the verification
                    // activity. A null response is handled below like a failed one.
                    final AcIdSdkNetResponse<AcCheckUpgradeResponse> response =
                            acIdSdkNetManager.retrofitCallSync(acIdSdkNetManager
                                    .getAcNetRequestService(UpgradeApi.class)
                                    .checkUpgrade("", "", new AcCheckUpgradeRequest("child")));
                    AcThreadPoolUtils.runOnUiThread(
                            () -> {
                                // This check comes first, so without a guide method the network
                                // result is ignored, even code -417006, and the flow goes straight
                                // to the account package.
                                if (method == null) {
                                    AcLogUtil.w(TAG, "startTeenageVerifyForResult, method is null, not get intent ui.");
                                    startAccountOrCallbackNotSupport(context, appId, mk,
                                            callback, applicationContext);
                                    return;
                                }
                                // Handled before the success check, so this code is reported to
                                // the caller instead of reaching the branches below.
                                if (response != null && -417006 == response.getCode()) {
                                    callback.call(getCallBackResponse(ResponseEnum.DEVICE_NETWORK_NO_AVAILABLE));
                                    AcLogUtil.e(TAG, "startTeenageVerifyForResult no network");
                                    return;
                                }
                                if (response != null && response.isSuccess() && response.getData() != null) {
                                    boolean isNeedUpgrade = response.getData().isNeedUpgrade();
                                    boolean isContainValidData = response.getData().isContainValidData();
                                    AcLogUtil.d(TAG, "startTeenageVerifyForResult, isNeedUpgrade = " + isNeedUpgrade
                                            + ", isContainValidData = " + isContainValidData);
                                    // Both flags must hold; for example, isNeedUpgrade true with
                                    // isContainValidData false still opens the verification page
                                    // instead of the guide.
                                    if (isNeedUpgrade && isContainValidData) {
                                        //需要介入智能分包升级
                                        AcCheckUpgradeUtil.intentToUpgradeGuideActivity(method, context, response.getData());
                                        callback.call(
                                                getCallBackResponse(ResponseEnum.TEENATE_VERIFY_NEED_UPGRADE_GUIDE));
                                    } else {
                                        //不需要介入升级 则打开实名认证页面
                                        startAccountOrCallbackNotSupport(context, appId, mk,
                                                callback, applicationContext);
                                    }
                                } else {
                                    // Failed, null or data-less responses are not reported as
                                    // errors; verification is still tried through the account
                                    // package.
                                    AcLogUtil.w(TAG, "startTeenageVerifyForResult, response error.");
                                    startAccountOrCallbackNotSupport(context, appId, mk,
                                            callback, applicationContext);
                                }
                            });
                });
    }


    /**
     * Builds an explicit intent for the teenage action, limited to the account package, and
     * launches it only when the intent resolves and the package has teenage meta info. Otherwise
     * the callback gets the not-supported result.
     */
    private static void startAccountOrCallbackNotSupport(Context context,
                                                         String appId, String mk,
                                                         @NonNull AcCallback<AcApiResponse<AcTeenagerVerifyResult>> callback,
                                                         Context applicationContext) {
        final String pkgName = AccountApkUtils.getAccountPkgName(applicationContext);
        final String actionStr = AcConstants.getTeenageActionStr();
        final Intent intent = new Intent(actionStr);
        intent.setPackage(pkgName);
        if (TeenageApkHelper.isIntentAvailable(applicationContext, intent)
                && TeenageApkHelper.checkHasTeenageMetaInfo(applicationContext, pkgName)) {
            AcLogUtil.i(TAG, "startTeenageVerifyForResult apk");
            // On this path the callback is handed to TeenageApkHelper together with mk and appId;
            // this method does not call it itself.
            TeenageApkHelper.startAccountApkForTeenage(intent, context, mk, appId, callback);
        } else {
            callback.call(getCallBackResponse(ResponseEnum.TEENATE_APP_VERSION_NOT_SUPPORT));
            AcLogUtil.e(TAG, "not supprot teenage verify");
        }
    }


}
