/*
 * Starts real-name verification for a calling activity. On a background thread it finds an
 * upgrade-guide method by reflection and makes a blocking upgrade check of type "normal" with the
 * caller's appId and mk, then decides the outcome on the UI thread. If an upgrade is needed with
 * valid data, the guide opens and the callback gets VERIFY_NEED_UPGRADE_GUIDE. Code -417006 yields
 * DEVICE_NETWORK_NO_AVAILABLE. Otherwise startAccountOrCallbackNotSupport launches the account
 * package's verify activity or reports VERIFY_APP_VERSION_NOT_SUPPORT. Each result built here
 * echoes the caller's businessId.
 */
package com.platform.usercenter.sdk.verifysystembasic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.calnotec.AccountApkUtils;
import com.calnotec.UpgradeApi;
import com.calnotec.VerifyApkHelper;
import com.dalreren.perftest.VerifySystemLauncher;
import com.platform.usercenter.account.ams.apis.beans.AcCheckUpgradeRequest;
import com.platform.usercenter.account.ams.apis.beans.AcCheckUpgradeResponse;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;
import com.platform.usercenter.common.constants.AcConstants;
import com.platform.usercenter.common.net.newnet.AcIdSdkNetManager;
import com.platform.usercenter.common.net.newnet.data.AcIdSdkNetResponse;
import com.platform.usercenter.common.util.AcLogUtil;
import com.platform.usercenter.common.util.AcThreadPoolUtils;
import com.platform.usercenter.sdk.AcCheckUpgradeUtil;
import com.platform.usercenter.sdk.verifysystembasic.callback.VerifySysCallBack;
import com.platform.usercenter.sdk.verifysystembasic.data.AcVerifyResultData;
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyParam;

import java.lang.reflect.Method;

/**
 * @description: app调用sdk 实名认证
 */
@Keep
public class AcIDVerifyAgent implements VerifySystemLauncher {
    private static final String TAG = "AcVerifyAgent";

    @Override
    public int getVersionCode() {
        return 10500;
    }

    @Override
    public String getVersionName() {
        return "1.5.0";
    }

    /**
     * Copies the enum's code and remark and attaches businessId, so the caller can match the
     * result to its request; a null businessId is passed through unchanged.
     */
    private static AcVerifyResultData getResultCode(ResponseEnum responseEnum, String businessId) {
        AcVerifyResultData result = new AcVerifyResultData();
        result.setCode(responseEnum.getCode());
        result.setMsg(responseEnum.getRemark());
        result.setBusinessId(businessId);
        return result;
    }


    /**
     * 此处调用，io阻塞处理，放在后台线程依次执行
     */
    @Override
    public void startVerifyForResult(@NonNull final Activity activity,
                                     @NonNull VerifyParam verifyParam,
                                     @NonNull VerifySysCallBack back) {
        AcLogUtil.i(TAG, "startOperateVerify");
        // The application context is used for networking and package checks; the activity itself
        // is kept for launching screens from the UI-thread task.
        final Context applicationContext = activity.getApplicationContext();
        AcThreadPoolUtils.executeAsync(
                () -> {
                    //是否需要智能分包升级提示
                    final Method method = AcCheckUpgradeUtil.findIntentUpgradeGuideMethod();
                    final AcIdSdkNetManager acIdSdkNetManager =
                            AcIdSdkNetManager.getInstance(applicationContext);
                    // Blocking request, so it stays on the worker thread. Unlike the teenage flow,
                    // the real appId and mk from verifyParam are sent. A null response counts as a
                    // failure below.
                    final AcIdSdkNetResponse<AcCheckUpgradeResponse> response =
                            acIdSdkNetManager.retrofitCallSync(acIdSdkNetManager
                                    .getAcNetRequestService(UpgradeApi.class)
                                    .checkUpgrade(verifyParam.getAppId(), verifyParam.getMk(), new AcCheckUpgradeRequest("normal")));
                    AcThreadPoolUtils.runOnUiThread(
                            () -> {
                                // Tested before the response, so a missing guide method skips
                                // every network outcome, including -417006, and goes straight to
                                // the account package.
                                if (method == null) {
                                    AcLogUtil.w(TAG, "startVerifyForResult, method is null, not get intent ui.");
                                    startAccountOrCallbackNotSupport(activity, verifyParam, back, applicationContext);
                                    return;
                                }
                                // Reported on its own with the businessId; without this check the
                                // code would fall into the generic branches below.
                                if (response != null && -417006 == response.getCode()) {
                                    back.callBack(getResultCode(ResponseEnum.DEVICE_NETWORK_NO_AVAILABLE, verifyParam.getBusinessId()));
                                    AcLogUtil.e(TAG, "startVerifyForResult no network");
                                    return;
                                }
                                if (response != null && response.isSuccess() && response.getData() != null) {
                                    boolean isNeedUpgrade = response.getData().isNeedUpgrade();
                                    boolean isContainValidData = response.getData().isContainValidData();
                                    AcLogUtil.d(TAG, "startVerifyForResult, isNeedUpgrade = " + isNeedUpgrade
                                            + ", isContainValidData = " + isContainValidData);
                                    // The guide opens only when both flags are true; needing an
                                    // upgrade without valid data still leads to the verification
                                    // page.
                                    if (isNeedUpgrade && isContainValidData) {
                                        //需要介入智能分包升级
                                        AcCheckUpgradeUtil.intentToUpgradeGuideActivity(method, activity, response.getData());
                                        back.callBack(
                                                getResultCode(ResponseEnum.VERIFY_NEED_UPGRADE_GUIDE, verifyParam.getBusinessId()));
                                    } else {
                                        //不需要介入升级 则打开实名认证页面
                                        startAccountOrCallbackNotSupport(activity, verifyParam, back, applicationContext);
                                    }
                                } else {
                                    // A failed, null or empty response is not surfaced to the
                                    // caller; verification is still tried through the account
                                    // package.
                                    AcLogUtil.w(TAG, "startVerifyForResult, response error.");
                                    startAccountOrCallbackNotSupport(activity, verifyParam, back, applicationContext);
                                }
                            });
                });
    }


    /**
     * Targets the verify action inside the account package and launches it only if the intent
     * resolves and the package declares the required meta info; both checks use the application
     * context.
     */
    private static void startAccountOrCallbackNotSupport(@NonNull final Activity activity,
                                                         @NonNull VerifyParam param,
                                                         @NonNull VerifySysCallBack back,
                                                         Context applicationContext) {
        final String pkgName = AccountApkUtils.getAccountPkgName(applicationContext);
        final String actionStr = AcConstants.getVerifyActionStr();
        final Intent intent = new Intent(actionStr);
        intent.setPackage(pkgName);
        if (VerifyApkHelper.isIntentAvailable(applicationContext, intent)
                && VerifyApkHelper.checkHasMetaInfo(applicationContext, pkgName)) {
            AcLogUtil.i(TAG, "startAccountApk");
            // The activity, callback and full VerifyParam are handed over; from here
            // VerifyApkHelper owns delivering the result, and this method does not call back.
            VerifyApkHelper.startAccountApk(intent, activity, back, param);
        } else {
            back.callBack(getResultCode(ResponseEnum.VERIFY_APP_VERSION_NOT_SUPPORT, param.getBusinessId()));
            AcLogUtil.e(TAG, "not supprot verify");
        }
    }


}
