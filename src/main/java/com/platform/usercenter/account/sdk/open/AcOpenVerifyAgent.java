/*
 * Launches the verification system and turns its answer into an AcVerifyResultData for the caller.
 * startVerifyForResult rejects any operate type other than "VERIFY_TYPE". It then builds a
 * VerifyBusinessParamConfig from the request, the stored open-account token (ssoid and device id),
 * the manager's brand and the resolved region. A handler on the main looper takes the outcome as a
 * JSON string under KEY_VERIFY_RESULT and answers through the callback whether the string is
 * empty, unparsable or parsed. AcOpenAccountManager must be initialized and a token must be
 * stored, because the config and the token are both read without checks.
 */
package com.platform.usercenter.account.sdk.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dalreren.perftest.LooperCallback;
import com.dalreren.perftest.JsonHelper;
import com.dalreren.perftest.VerifySystemLauncher;
import com.dalreren.perftest.VerifyExtraParams;
import com.platform.usercenter.account.ams.AcOpenAccountConfig;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;
import com.platform.usercenter.account.sdk.open.constants.AcOpenResponseEnum;
import com.platform.usercenter.account.sdk.open.data.VerifySdkBean;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.account.sdk.open.utils.AcOpenAppUtil;
import com.platform.usercenter.account.sdk.open.web.AcOpenWebViewHelper;
import com.platform.usercenter.common.util.AcLogUtil;
import com.platform.usercenter.sdk.verifysystembasic.callback.VerifySysCallBack;
import com.platform.usercenter.sdk.verifysystembasic.data.AcVerifyResultData;
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyBusinessParamConfig;
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyParam;
import com.platform.usercenter.sdk.verifysystembasic.opensdk.VerifyAgent;

@Keep
public class AcOpenVerifyAgent implements VerifySystemLauncher {

    private static final String TAG = AcOpenVerifyAgent.class.getSimpleName();
    /**
     * Bundle key that the verify result JSON arrives under in the handler message.
     */
    private static final String KEY_VERIFY_RESULT = "KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT";

    private static class SingletonHolder {

        private static final AcOpenVerifyAgent INSTANCE = new AcOpenVerifyAgent();
    }

    public static AcOpenVerifyAgent getInstance() {
        return AcOpenVerifyAgent.SingletonHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private AcOpenVerifyAgent() {

    }

    @Override
    public int getVersionCode() {
        return 200308;
    }

    @Override
    public String getVersionName() {
        return "2.3.8";
    }

    @Override
    public void startVerifyForResult(@NonNull Activity activity, @NonNull VerifyParam verifyParam,
                                     @NonNull VerifySysCallBack callback) {
        // The wrong type is reported through the callback, not thrown, and the request's business
        // id is echoed so the caller can match the reply.
        if (!"VERIFY_TYPE".equals(verifyParam.getOperateType())) {
            AcLogUtil.d(TAG, AcOpenResponseEnum.VERIFY_OPERATE_TYPE_ERROR.getRemark());
            AcVerifyResultData verifyResultData = new AcVerifyResultData();
            verifyResultData.setCode(AcOpenResponseEnum.VERIFY_OPERATE_TYPE_ERROR.getCode());
            verifyResultData.setMsg(AcOpenResponseEnum.VERIFY_OPERATE_TYPE_ERROR.getRemark());
            verifyResultData.setBusinessId(verifyParam.getBusinessId());
            callback.callBack(verifyResultData);
            return;
        }
        AcOpenAccountToken acOpenAccountToken = AcOpenStorageHelper.getInstance(activity).getAcOpenAccountToken();
        String ssoid = acOpenAccountToken.getSsoid();
        String deviceId = acOpenAccountToken.getDeviceId();
        AcOpenAccountConfig config = AcOpenAccountManager.getInstance().getConfig();
        // isExp is derived from the resolved region, not read from the config.
        String region = AcOpenAppUtil.getRealRegion(activity);
        boolean isExp = AcOpenAppUtil.getRealIsExp(region);
        VerifyBusinessParamConfig openConfig = new VerifyBusinessParamConfig.Builder()
                .addUserToken(verifyParam.getUserToken())
                .ssoId(ssoid)
                .appId(verifyParam.getAppId())
                .bizk(verifyParam.getMk())
                .bizs(verifyParam.getMs())
                .isOpen(true)
                .curBrand(config.getBrand())
                .curRegion(region)
                .isExp(isExp)
                .businessId(verifyParam.getBusinessId())
                .deviceId(deviceId)
                .operateType(verifyParam.getOperateType())
                .create();
        Handler handler = new LooperCallback(Looper.getMainLooper(), message -> {
            AcVerifyResultData verifyResultData = new AcVerifyResultData();
            String verifySdkBeanString = message
                    .getData()
                    .getString(KEY_VERIFY_RESULT);
            // TextUtils.isEmpty also covers a missing key (null), so both give
            // VERIFY_RESULT_EMPTY.
            if (TextUtils.isEmpty(verifySdkBeanString)) {
                verifyResultData.setCode(AcOpenResponseEnum.VERIFY_RESULT_EMPTY.getCode());
                verifyResultData.setMsg(AcOpenResponseEnum.VERIFY_RESULT_EMPTY.getRemark());
                verifyResultData.setBusinessId(verifyParam.getBusinessId());
                callback.callBack(verifyResultData);
                return true;
            }
            // A null result from JsonHelper is mapped to VERIFY_RESULT_CONVERSION_ERROR.
            VerifySdkBean.VerifyInfo verifySdkBean = JsonHelper.fromJson(verifySdkBeanString, VerifySdkBean.VerifyInfo.class);
            if (verifySdkBean == null) {
                verifyResultData.setCode(AcOpenResponseEnum.VERIFY_RESULT_CONVERSION_ERROR.getCode());
                verifyResultData.setMsg(AcOpenResponseEnum.VERIFY_RESULT_CONVERSION_ERROR.getRemark());
                verifyResultData.setBusinessId(verifyParam.getBusinessId());
                callback.callBack(verifyResultData);
                return true;
            }

            // Codes are matched against enum remarks, ignoring case: a code equal to the cancel
            // remark gives the cancel code, one equal to the success remark gives the success
            // code, and any other code, null included, gives the failed code.
            if (ResponseEnum.VERIFY_RESULT_CODE_CANCEL.getRemark().equalsIgnoreCase(verifySdkBean.getCode())) {
                verifyResultData.setCode(ResponseEnum.VERIFY_RESULT_CODE_CANCEL.getCode());
            } else if (AcOpenResponseEnum.VERIFY_RESULT_SUCCESS.getRemark().equalsIgnoreCase(verifySdkBean.getCode())) {
                verifyResultData.setCode(AcOpenResponseEnum.VERIFY_RESULT_SUCCESS.getCode());
            } else {
                verifyResultData.setCode(ResponseEnum.VERIFY_RESULT_CODE_FAILED.getCode());
            }
            verifyResultData.setMsg(verifySdkBean.getMsg());
            verifyResultData.setTicket(verifySdkBean.getTicket());
            // Unlike the early error paths, the business id here comes from the parsed result, not
            // from the request.
            verifyResultData.setBusinessId(verifySdkBean.getBusinessId());
            verifyResultData.setRequestCode(verifySdkBean.getRequestCode());
            callback.callBack(verifyResultData);
            return true;
        })
                .build();
        VerifyExtraParams VerifyExtra = new VerifyExtraParams();
        //设备id
        VerifyExtra.deviceId = deviceId;

        // The verify agent and the web view helper are prepared on each call, just before the
        // launch.
        VerifyAgent.init2(activity, true);
        AcOpenWebViewHelper.getInstance(activity);
        VerifyAgent.startVerify(activity, openConfig, handler, false,
                VerifyExtra);
    }
}
