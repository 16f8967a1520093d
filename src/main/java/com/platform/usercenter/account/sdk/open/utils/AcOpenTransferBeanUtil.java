package com.platform.usercenter.account.sdk.open.utils;

import android.content.Context;
import android.text.TextUtils;

import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.ipc.AcAccountInfo;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;
import com.platform.usercenter.account.sdk.open.apis.bean.AcOpenAccountInfoBean;
import com.platform.usercenter.account.sdk.open.constants.AcOpenConstant;
import com.platform.usercenter.account.sdk.open.constants.AcOpenResponseEnum;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAuthToken;
import com.platform.usercenter.common.util.AcThreadPoolUtils;

import java.util.Map;

/**
 * Turns the open SDK's stored beans into what the app is handed, and back.
 */
public final class AcOpenTransferBeanUtil {
    private AcOpenTransferBeanUtil() {
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static AcAccountToken transferAcOpenAuthTokenToAcAccountToken(AcOpenAuthToken token) {
        return new AcAccountToken(token.getAccessToken(), token.getDeviceId(), token.getId(), token.getBrand(),
                token.getCountry(), token.getIdc());
    }

    public static AcAccountInfo transferAcOpenAccountInfoToAcAccountInfo(AcOpenAccountInfo info) {
        AcAccountInfo accountInfo = new AcAccountInfo(info.getAvatarUrl(), info.getUserName(), info.getAccountName(), info.getSsoid());
        accountInfo.setSex(info.getSex());
        accountInfo.setClassifyByAge(info.getClassifyByAge());
        accountInfo.setStatus(info.getStatus());
        accountInfo.setMaskedMobile(info.getMaskedMobile());
        accountInfo.setMaskedEmail(info.getMaskedEmail());
        accountInfo.setCountry(info.getCountry());
        accountInfo.setNameHasModified(info.getNameHasModified() == 1);
        accountInfo.setRegisterTime(TextUtils.isEmpty(info.getRegisterTime()) ? null : Long.valueOf(info.getRegisterTime()));
        return accountInfo;
    }

    public static AcOpenAccountInfo transferAcOpenAccountInfoToAcAccountInfo(AcAccountInfo info) {
        return new AcOpenAccountInfo(orEmpty(info.getAvatarUrl()), orEmpty(info.getUserName()), orEmpty(info.getAccountName()),
                orEmpty(info.getSsoid()), orEmpty(info.getSex()), orEmpty(info.isClassifyByAge()), orEmpty(info.getStatus()),
                orEmpty(info.getMaskedMobile()), orEmpty(info.getMaskedEmail()), orEmpty(info.getCountry()),
                info.isNameHasModified() ? 1 : 0, info.getRegisterTime() == null ? "" : String.valueOf(info.getRegisterTime()),
                System.currentTimeMillis());
    }

    public static AcAccountInfo transferUserProfileInfoToAcAccountInfo(AcOpenAccountInfoBean.BasicUserInfo info) {
        AcAccountInfo accountInfo = new AcAccountInfo(orEmpty(info.avatarUrl), orEmpty(info.userName), orEmpty(info.accountName),
                orEmpty(info.ssoid));
        accountInfo.setSex(info.gender);
        accountInfo.setClassifyByAge(info.classifyByAge);
        accountInfo.setStatus(info.status);
        accountInfo.setMaskedMobile(info.boundPhone);
        accountInfo.setMaskedEmail(info.boundEmail);
        accountInfo.setCountry(info.country);
        accountInfo.setNameHasModified(!info.userNameNeedModify);
        accountInfo.setRegisterTime(TextUtils.isEmpty(info.registerTime) ? null : Long.valueOf(info.registerTime));
        return accountInfo;
    }

    /**
     * Hands the app its secondary token (the token of the old sign-in that H5 pages and SDKs take),
     * with the account's id, brand, country and idc from its id token.
     */
    public static void transferOldToken(Context context, String appId, AcCallback<AcApiResponse<AcAccountToken>> callback,
                                        String traceId) {
        AcThreadPoolUtils.execute(() -> {
            AcOpenAccountToken token = AcOpenStorageHelper.getInstance(context).getAcOpenAccountToken();
            if (token == null || TextUtils.isEmpty(token.getSecondaryToken())) {
                callback.call(new AcApiResponse<>(AcOpenResponseEnum.NOT_LOGIN_ERROR.getCode(),
                        AcOpenResponseEnum.NOT_LOGIN_ERROR.getRemark(), null));
                return;
            }
            Map<String, String> claims = AcOpenRequestUtil.parseAccountIdToken(token.getIdToken());
            callback.call(new AcApiResponse<>(ResponseEnum.SUCCESS.getCode(), ResponseEnum.SUCCESS.getRemark(),
                    new AcAccountToken(token.getSecondaryToken(), token.getDeviceId(), token.getSsoid(),
                            claims.get("brand"), claims.get("country"), claims.get(AcOpenConstant.STR_IDC))));
        });
    }
}
