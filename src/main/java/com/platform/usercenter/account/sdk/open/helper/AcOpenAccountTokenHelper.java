/*
 * Manages the token lifecycle of the open-account SDK on top of AcOpenStorageHelper. It fetches
 * and caches per-app auth tokens and refreshes account and auth tokens. It also loads the user
 * profile, converts tokens kept from an older login format, and opens the web login and
 * user-center pages. Public entry points such as getAuthToken, authToken and getAccountInfo read
 * stored tokens, call the request classes and save results back to storage; on a token-expired
 * code they refresh the account token once and retry once. One shared instance holds two in-memory
 * maps of last successful refresh times, which limit each kind of refresh to one per minute. Each
 * step adds a node to the AcChainManager trace chain for the caller's traceId.
 */
package com.platform.usercenter.account.sdk.open.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.dalreren.perftest.ObjectFormatter;
import com.platform.account.webview.api.IWebViewCallback;
import com.platform.account.webview.api.config.WebViewConfig;
import com.platform.usercenter.account.ams.AcAccountManager;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.apis.beans.AcTokenBean;
import com.platform.usercenter.account.ams.ipc.AcAccountInfo;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;
import com.platform.usercenter.account.ams.trace.AcChainManager;
import com.platform.usercenter.account.ams.trace.AcTraceHelper;
import com.platform.usercenter.account.sdk.open.AcOpenAccountManager;
import com.platform.usercenter.account.sdk.open.apis.AcOpenAccountInfoRequestImpl;
import com.platform.usercenter.account.sdk.open.apis.AcOpenAuthRequestImpl;
import com.platform.usercenter.account.sdk.open.apis.AcOpenConvertRequestImpl;
import com.platform.usercenter.account.sdk.open.apis.AcOpenRefreshTokenRequestImpl;
import com.platform.usercenter.account.sdk.open.apis.bean.AcOpenAccountInfoBean;
import com.platform.usercenter.account.sdk.open.apis.bean.AcOpenAuthorizeBean;
import com.platform.usercenter.account.sdk.open.apis.bean.AcOpenRefreshAccountBean;
import com.platform.usercenter.account.sdk.open.constants.AcOpenResponseEnum;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOldAccountInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOldSecondaryTokenInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAuthToken;
import com.platform.usercenter.account.sdk.open.utils.AcOpenAppUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenNetworkUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenPackageSignUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenRequestUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenTransferBeanUtil;
import com.platform.usercenter.account.sdk.open.web.AcOpenWebViewHelper;
import com.platform.usercenter.account.sdk.open.web.IOpenWebViewCallback;
import com.platform.usercenter.account.sdk.open.web.WebViewOpenResultReceiver;
import com.platform.usercenter.common.util.AcLogUtil;
import com.platform.usercenter.common.util.AcThreadPoolUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description 获取token 相关帮助类, 包括授权登录，获取及刷新各个token，获取用户资料，转换
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AcOpenAccountTokenHelper {
    private static final String TAG = "AcOpenAccountTokenHelper";
    /**
     * 判断账号缓存是否还有效的时间 3分钟
     */
    private static final long ACCOUNT_CACHE_EFFICIENT_TIME = 3 * 60 * 1000L;

    /**
     * Lazy holder idiom: the JVM creates INSTANCE only when getInstance first touches this nested
     * class, and class initialization guarantees that exactly one instance is built, even under
     * concurrent first calls.
     */
    private static class AcOpenAccountTokenHelperHolder{
        private static final AcOpenAccountTokenHelper INSTANCE = new AcOpenAccountTokenHelper();
    }

    /**
     * Maps an appId to the epoch-millisecond time of its last successful refreshAuthToken. It is
     * written only after a refreshed auth token has been saved, so failed refreshes never start
     * the one-minute throttle.
     */
    private final ConcurrentHashMap<String,Long> lastRefreshAuthTokenTimeMap = new ConcurrentHashMap<>();
    /**
     * Holds the time of the last successful refreshAccountToken under the single fixed key
     * "account", because only one account token is stored. An absent entry is read as 0, so the
     * first refresh is never throttled.
     */
    private final ConcurrentHashMap<String,Long> lastRefreshAccountTokenTimeMap = new ConcurrentHashMap<>();

    /**
     * Private so that getInstance is the only way to reach the helper, which keeps both throttle
     * maps shared by every caller.
     */
    private AcOpenAccountTokenHelper(){}

    /**
     * Returns the process-wide instance through the holder class above.
     */
    public static AcOpenAccountTokenHelper getInstance() {
        return AcOpenAccountTokenHelperHolder.INSTANCE;
    }

    /**
     *  用于判断token过期的接口
     */
    private boolean accountTokenIsExpired(int code){
        // Only these two codes count as "token expired". authToken and getAccountInfo use this
        // check to decide whether to refresh the account token and retry once; any other failure
        // code is passed straight back to the caller.
        return (ResponseEnum.CODE_ACCESS_TOKEN_EXPIRED.getCode() == code) || (ResponseEnum.CODE_ID_TOKEN_EXPIRED.getCode() == code);
    }

    /**
     * Exchanges an account idToken for an app-scoped auth token, saves it under appId and returns
     * it as an AcAccountToken. It is shared by authToken and convertAccountToken. Nothing is saved
     * unless the request succeeds and carries a non-null bizToken.
     */
    private AcApiResponse<AcAccountToken> authTokenRequestCommon(Context context, @NonNull String appId, @NonNull String deviceId,
                                                                 @NonNull String idToken, @NonNull String traceId) {

        AcLogUtil.i_ignore(TAG, "authTokenRequestCommon invoke appId=" + appId + " traceId=" + traceId);
        // Network call to the auth API; its response is checked below for success, then data, then
        // bizToken, and each check returns a different error code.
        AcApiResponse<AcOpenAuthorizeBean.BizAuthResponse> response = AcOpenAuthRequestImpl.request(context, appId,traceId, idToken, deviceId);
        // Start and end time are both set to the current time, so the node records the outcome
        // rather than a duration; the other chain nodes in this class follow the same pattern.
        AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                "AcOpenAccountTokenHelper_authTokenRequestCommon",
                null,
                null, response.toString(), response.isSuccess());
        // A server failure keeps the server's code. authToken relies on this to see the
        // expired-token codes and NET_ACCOUNT_EXPIRED.
        if (!response.isSuccess()) {
            AcLogUtil.i(TAG, "authTokenRequestCommon_authApi acApiResponse is fail");
            return new AcApiResponse<>(
                    response.getCode(),
                    "authTokenRequestCommon_authApi acApiResponse is fail, msg = " + response.getMsg(), null);
        }

        // A success without data is reported as NETWORK_DATA_NULL so that callers never receive a
        // success carrying a null token.
        if (response.getData() == null) {
            AcLogUtil.i(TAG, "authTokenRequestCommon_authApi acApiResponse_getData is null");
            return new AcApiResponse<>(ResponseEnum.NETWORK_DATA_NULL.getCode(), "authTokenRequestCommon_authApi acApiResponse data is null", null);
        }

        // A missing bizToken is treated as a parameter error (CODE_PARAMS_ERROR), not as a network
        // error.
        AcTokenBean bizToken = response.getData().bizToken;
        if (null == bizToken) {
            AcLogUtil.i(TAG, "authTokenRequestCommon_authApi_data bizToken is null");
            return new AcApiResponse<>(AcOpenResponseEnum.CODE_PARAMS_ERROR.getCode(), "authTokenRequestCommon_authApi_data bizToken is null", null);
        }else {
            AcLogUtil.i(TAG, "authTokenRequestCommon_authApi_data has bizToken");
        }

        // 包签名
        String signature = AcOpenPackageSignUtil.getSignFormPackage(context, context.getPackageName());
        // 保存authToken
        AcOpenAuthToken authToken = new AcOpenAuthToken(appId, bizToken.getIdToken(),
                bizToken.getAccessToken(), bizToken.getRefreshToken(), signature, deviceId,
                bizToken.getAccessTokenExp() == null ? 0 : bizToken.getAccessTokenExp(),
                bizToken.getRefreshTokenExp() == null ? 0 : bizToken.getRefreshTokenExp(),
                bizToken.getAccessTokenRfAdv() == null ? 0 : bizToken.getAccessTokenRfAdv(),
                bizToken.getRefreshTokenRfAdv() == null ? 0 : bizToken.getRefreshTokenRfAdv(),
                "", "", "", "");
        //如果接口返回的为null，就用上次的, 否则解析新的数据
        if (bizToken.getIdToken() == null) {
            AcLogUtil.i(TAG, "authTokenRequestCommon_authApi_data_bizToken_getIdToken is null");
            // When the response has no idToken, the brand, country, idc and id fields are copied
            // from the token already stored for this appId. If none is stored, they keep the empty
            // strings passed to the constructor, and the idToken itself stays null.
            AcOpenAuthToken temp = AcOpenStorageHelper.getInstance(context).getAcOpenAuthToken(appId);
            if (temp != null) {
                authToken.setBrand(temp.getBrand());
                authToken.setCountry(temp.getCountry());
                authToken.setIdc(temp.getIdc());
                authToken.setId(temp.getId());
            }
        } else {
            AcLogUtil.i(TAG, "authTokenRequestCommon_authApi_data_bizToken_getIdToken not null,parse idToken");
            // With a fresh idToken, the new token object is handed to
            // AcOpenRequestUtil.parseIdToken instead of copying the identity fields from storage.
            AcOpenRequestUtil.parseIdToken(authToken);
        }
        // Saving replaces the stored auth token for appId. getAuthToken reads the expiry and
        // refresh-advance fields from this record; any of them that was null in the response was
        // saved as 0 above.
        AcOpenStorageHelper.getInstance(context).saveAuthToken(appId, authToken);
        AcLogUtil.i(TAG, "authTokenRequestCommon_saveAuthToken finish");

        // The returned token carries the new access token together with the identity fields
        // resolved above, so callers get the same values that were just saved.
        AcAccountToken acAccountToken = new AcAccountToken(bizToken.getAccessToken(), deviceId, authToken.getId(), authToken.getBrand(), authToken.getCountry(), authToken.getIdc());
        return new AcApiResponse<>(ResponseEnum.SUCCESS.getCode(), ResponseEnum.SUCCESS.getRemark(), acAccountToken);
    }

    /**
     * Returns the user profile, served from storage when it is recent enough, otherwise fetched
     * with the stored account access token and saved. It only checks that an account token with a
     * device id exists, so a token-expired failure from the profile API is left for getAccountInfo
     * to handle by refreshing and retrying.
     */
    private AcApiResponse<AcAccountInfo> getAccountInfoRequestCommon(Context context, @NonNull String appId,
                                                                     @NonNull String traceId) {

        AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                "AcOpenAccountTokenHelper_getAccountInfoRequestCommon",
                null,
                null, null, null);

        AcLogUtil.i_ignore(TAG, "getAccountInfoRequestCommon invoke appId=" + appId + " traceId=" + traceId);
        // The account token is required even for a cached answer, so a cleared account yields
        // ERROR_NOT_AUTH whether or not profile data is still stored.
        AcOpenAccountToken acOpenAccountToken = AcOpenStorageHelper.getInstance(context).getAcOpenAccountToken();
        String printAccountToken = acOpenAccountToken == null ? "accountToken is null" : ObjectFormatter.format(acOpenAccountToken);
        HashMap map = new HashMap<>();
        map.put("AcOpenAccountToken",printAccountToken);
        AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                "AcOpenAccountTokenHelper_getAccountInfoRequestCommon",
                null,
                null, map.toString(), null);
        // A token without a device id is treated the same as no login, so an empty device id also
        // returns ERROR_NOT_AUTH.
        if (acOpenAccountToken == null || TextUtils.isEmpty(acOpenAccountToken.getDeviceId())) {
            AcLogUtil.e(TAG, "getAccountInfoRequestCommon_authToken or deviceId = null");
            return new AcApiResponse<>(ResponseEnum.ERROR_NOT_AUTH.getCode(),
                    "getAccountInfoRequestCommon_ authToken or deviceId = null", null);
        }

        AcOpenAccountInfo acOpenAccountInfo = AcOpenStorageHelper.getInstance(context).getAcOpenAccountInfo();
        String accountInfo = acOpenAccountInfo == null ? "acOpenAccountInfo is null" : ObjectFormatter.format(acOpenAccountInfo);
        HashMap mapInfo = new HashMap<>();
        mapInfo.put("AcOpenAccountInfo",accountInfo);
        AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                "AcOpenAccountTokenHelper_getAccountInfoRequestCommon",
                null,
                null, mapInfo.toString(), null);
        // The cache is used only when the stored profile has a non-empty age classification. A
        // profile missing that field always triggers a network fetch, however recent it is.
        if (acOpenAccountInfo != null && !TextUtils.isEmpty(acOpenAccountInfo.getClassifyByAge())) {
            AcLogUtil.i(TAG, "getAccountInfoRequestCommon_ acOpenAccountInfo not null");
            // Example: if the last request was at 1,000,000 ms and now is 1,120,000 ms, the age is
            // 120,000 ms, below the 180,000 ms limit, so the cached profile is returned. At
            // 1,200,000 ms the age is 200,000 ms and the method falls through to the network
            // request.
            long lastRequestTime = acOpenAccountInfo.getLastRequestTimestamp();
            //判断用户数据的时间是否在3分钟内
            if ((System.currentTimeMillis() - lastRequestTime) < ACCOUNT_CACHE_EFFICIENT_TIME) {
                AcLogUtil.i(TAG, "getAccountInfoRequestCommon_ lastRequestTime < (ACCOUNT_CACHE_EFFICIENT_TIME=" + ACCOUNT_CACHE_EFFICIENT_TIME + ")");
                return new AcApiResponse<>(
                        ResponseEnum.SUCCESS.getCode(),
                        ResponseEnum.SUCCESS.getRemark(),
                        AcOpenTransferBeanUtil.transferAcOpenAccountInfoToAcAccountInfo(acOpenAccountInfo));
            } else {
                AcLogUtil.i(TAG, "getAccountInfoRequestCommon_ lastRequestTime > (ACCOUNT_CACHE_EFFICIENT_TIME=" + ACCOUNT_CACHE_EFFICIENT_TIME + ")");
            }
        }

        // acOpenAccountToken is known to be non-null here because of the check at the top of the
        // method; the access token itself is sent without an emptiness check.
        String accessToken = acOpenAccountToken.getAccessToken();
        AcLogUtil.i(TAG, "getAccountInfoRequestCommon_ start AcOpenAccountInfoRequestImpl");
        // On failure the server code is returned unchanged, so an expired access or ID token
        // reaches getAccountInfo, which refreshes and calls this method once more.
        AcApiResponse<AcOpenAccountInfoBean.BasicUserInfo> response = AcOpenAccountInfoRequestImpl.request(context, appId, accessToken, traceId);
        AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                "AcOpenAccountTokenHelper_getAccountInfoRequestCommon",
                null,
                null, response.toString(), response.isSuccess());
        if (!response.isSuccess()) {
            return new AcApiResponse<AcAccountInfo>(response.getCode(),
                    "getAccountInfoRequestCommon_infoApi userProfileInfo is Fail", null);
        }

        AcOpenAccountInfoBean.BasicUserInfo userInfo = response.getData();
        if (userInfo == null) {
            AcLogUtil.e(TAG, "getAccountInfoRequestCommon_ AcOpenAccountInfoRequestImpl getData null");
            return new AcApiResponse<AcAccountInfo>(ResponseEnum.NETWORK_DATA_NULL.getCode(),
                    "getAccountInfoRequestCommon_infoApi userProfileInfo data is null", null);
        }

        // The profile response becomes an AcAccountInfo for the caller and is converted back to
        // the storage type for saving. The next call within three minutes can then be served from
        // the cache.
        AcAccountInfo acAccountInfo = AcOpenTransferBeanUtil.transferUserProfileInfoToAcAccountInfo(userInfo);
        //保存用户数据
        AcOpenStorageHelper.getInstance(context).saveAcOpenAccountInfo(AcOpenTransferBeanUtil.transferAcOpenAccountInfoToAcAccountInfo(acAccountInfo));
        AcLogUtil.i(TAG, "getAccountInfoRequestCommon_ AcOpenAccountInfoRequestImpl saveAcOpenAccountInfo finish");
        return new AcApiResponse<AcAccountInfo>(
                ResponseEnum.SUCCESS.getCode(),
                ResponseEnum.SUCCESS.getRemark(),
                acAccountInfo);
    }

    /**
     * Registers the login page for appId and stores the caller's callback under traceId in
     * AcOpenWebViewHelper. This must happen before the login activity starts, because both the web
     * result and the startActivity failure path resolve callbacks through that helper; the failure
     * path uses the same traceId as the key.
     */
    private void saveCallback(Context context, String appId, String traceId, AcCallback<AcApiResponse<AcAccountToken>> callback) {
        AcOpenWebViewHelper.getInstance(context).addLoginPage(appId, traceId);
        AcOpenWebViewHelper.getInstance(context).addLoginSuccessCallback(traceId, callback);
    }

    /**
     * 获取 auth token，授权的第一步，返回 accountToken
     * accountToken 过期时先刷新 accountToken 再重新请求
     *
     * @param context               context
     * @param appId                 当前app的appId
     * @param deviceId              设备唯一Id
     * @param idToken               idToken
     * @param traceId               用于透传的唯一标识
     * @return acApiResponse
     */
    public AcApiResponse<AcAccountToken> authToken(final Context context, final String appId, final String deviceId, final String idToken, boolean createChain, String traceId) {
        // Flow: one auth request. If it fails with an expired access or ID token, the account
        // token is refreshed and the request is retried exactly once with the idToken then in
        // storage. NET_ACCOUNT_EXPIRED wipes local account data. Any exception is turned into
        // OAUTH_FAIL_ERROR rather than being thrown to the caller.
        try {
            AcLogUtil.i_ignore(TAG, "authToken invoke appId=" + appId + " traceId=" + traceId);

            // 进行接口调用
            AcApiResponse<AcAccountToken> response = authTokenRequestCommon(context, appId, deviceId, idToken, traceId);
            AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                    "AcOpenAccountTokenHelper_authToken",
                    null,
                    null, response.toString(), response.isSuccess());
            AcApiResponse<AcAccountToken> acApiResponse;
            // On success the inner response, already saved to storage by authTokenRequestCommon,
            // is returned as is.
            if (response.isSuccess()) {
                AcLogUtil.i(TAG, "authToken_authTokenRequestCommon is Success");
                return response;
            } else {
                AcLogUtil.d(TAG, "authToken_authTokenRequestCommon fail, code= " + response.getCode());
                if (accountTokenIsExpired(response.getCode())) {
                    AcLogUtil.d(TAG, "authToken_authTokenRequestCommon token expired,go to refreshAccountToken");
                    // refreshAccountToken also reports success without calling the server when it
                    // ran successfully less than a minute ago. In that case the retry below uses
                    // the idToken already stored.
                    acApiResponse = refreshAccountToken(context, traceId);
                    if (!acApiResponse.isSuccess()) {
                        AcLogUtil.d(TAG, "authToken_authTokenRequestCommon_refreshAccountToken fail,code = " + acApiResponse.getCode());
                        return new AcApiResponse<>(acApiResponse.getCode(), "authToken_authTokenRequestCommon_refreshAccountToken fail, " + acApiResponse.getMsg(), null);
                    }

                    AcLogUtil.d(TAG, "authToken_authTokenRequestCommon_refreshAccountToken data not null");
                    // The retry reads the idToken from storage, not the idToken argument, so it
                    // picks up the token that refreshAccountToken has just saved.
                    AcOpenAccountToken acOpenAccountToken = AcOpenStorageHelper.getInstance(context).getAcOpenAccountToken();
                    String idTokenNew = acOpenAccountToken.getIdToken();
                    AcLogUtil.w(TAG, "authToken_authTokenRequestCommon_refreshAccountToken success,go to authTokenRequestCommon");
                    // This second call is not guarded by another expiry check, so a second
                    // expired-token failure is returned to the caller instead of looping.
                    return authTokenRequestCommon(context, appId, deviceId, idTokenNew, traceId);
                } else {
                    // NET_ACCOUNT_EXPIRED means the account itself is no longer valid, not just a
                    // token, so all stored data is cleared and the caller must log in again.
                    if (response.getCode() == ResponseEnum.NET_ACCOUNT_EXPIRED.getCode()) {
                        AcLogUtil.w(TAG, "authToken_authTokenRequestCommon_refreshAccountToken expired ,cleanAccountAndNetCache");
                        getInstance().cleanAccountAndNetCache(context);
                    }
                    return new AcApiResponse<>(response.getCode(), "authToken_authTokenRequestCommon fail," + response.getMsg(), null);
                }
            }
        } catch (Exception e) {
            // The catch covers the refresh and the retry as well, so an exception anywhere in the
            // flow becomes OAUTH_FAIL_ERROR with null data.
            AcLogUtil.e(TAG, "authToken_exception == " + e.getMessage());
            AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                    "AcOpenAccountTokenHelper_authToken",
                    null,
                    null, e.getMessage(), null);
            return new AcApiResponse<>(AcOpenResponseEnum.OAUTH_FAIL_ERROR.getCode(), "authToken_exception," + AcOpenResponseEnum.OAUTH_FAIL_ERROR.getRemark(), null);
        }
    }

    /**
     * Logs the user out locally: every table is wiped through cleanAllDB, and the network region
     * is reset to the country in the SDK config so that later requests go to the default region
     * instead of the one of the removed account.
     */
    public void cleanAccountAndNetCache(Context context) {
        AcLogUtil.d(TAG, "cleanAccountAndNetCache");
        AcOpenStorageHelper.getInstance(context).cleanAllDB();
        String country = AcOpenAccountManager.getInstance().getConfig().getCountry();
        AcOpenNetworkUtil.getInstance(context).setRegion(country);
    }


    /**
     * 转换结果回调
     */
    public interface ConvertCallback {
        /**
         * loadAuthToken is false when no conversion was needed and true once the old token was
         * converted and an auth token was fetched and saved for the app.
         */
        void convertComplete(boolean loadAuthToken);

        /**
         * Receives the failure code and message. The data is null on every failure path in
         * convertAccountToken except the last, which passes through whatever the failed auth
         * request returned.
         */
        void convertFail(AcApiResponse<AcAccountToken> acApiResponse);
    }

    /**
     * 查询是否需要转换，如果是，则进行转换，并放回转换是否成功的回调；
     * 如果不是，则放回false
     */
    public void convertAccountToken(Context context, String appId, String traceId, ConvertCallback callback) {
        // Migrates a login kept from before the web flow into the current account token format,
        // then fetches an auth token for appId. The no-conversion result and the missing-data
        // failures are reported on the calling thread; the network result is reported from an
        // AcThreadPoolUtils worker, so callers must not assume the callback thread.
        AcLogUtil.i_ignore(TAG, "convertAccountToken invoke appId=" + appId + " traceId=" + traceId);
        if (!AcOpenStorageHelper.getInstance(context).needConvert()) {
            AcLogUtil.i(TAG, "convertAccountToken_ , don't need request");
            HashMap map = new HashMap<>();
            // needConvert is queried a second time only to record its value on the trace chain.
            map.put("needConvert",AcOpenStorageHelper.getInstance(context).needConvert());
            AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                    "AcOpenAccountTokenHelper_convertAccountToken",
                    null,
                    null, map.toString(), true);
            // Reported as complete with false so that callers continue with the normal token path
            // instead of treating this as an error.
            callback.convertComplete(false);
            return;
        }
        AcOldSecondaryTokenInfo secondaryTokenBeforeH5 = AcOpenStorageHelper.getInstance(context).getSecondaryTokenBeforeH5();
        String token = secondaryTokenBeforeH5 == null ? "AcOldSecondaryTokenInfo is null" : ObjectFormatter.format(secondaryTokenBeforeH5);
        AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                "AcOpenAccountTokenHelper_convertAccountToken",
                null,
                "AcOldSecondaryTokenInfo", token, false);
        // Without the old secondary token there is nothing to convert, so the result is
        // NOT_LOGIN_ERROR and nothing is deleted.
        if (secondaryTokenBeforeH5 == null) {
            AcLogUtil.d(TAG, "convertAccountToken_ secondaryTokenBeforeH5=null");
            callback.convertFail(new AcApiResponse<AcAccountToken>(
                    AcOpenResponseEnum.NOT_LOGIN_ERROR.getCode(),
                    "convertAccountToken_secondaryTokenBeforeH5_" + AcOpenResponseEnum.NOT_LOGIN_ERROR.getRemark(), null));
            return;
        }

        AcOldAccountInfo accountInfoBeforeH5 = AcOpenStorageHelper.getInstance(context).getAcOldAccountInfo();
        String accountInfo = accountInfoBeforeH5 == null ? "AcOldSecondaryTokenInfo is null" : ObjectFormatter.format(accountInfoBeforeH5);
        AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                "AcOpenAccountTokenHelper_convertAccountToken",
                null,
                "AcOldAccountInfo", accountInfo, false);
        // The old account info supplies the ssoid, device id, primary token and refresh ticket
        // needed below, so its absence is also NOT_LOGIN_ERROR.
        if (accountInfoBeforeH5 == null) {
            AcLogUtil.d(TAG, "convertAccountToken_accountInfoBeforeH5 =null");
            callback.convertFail(new AcApiResponse<AcAccountToken>(
                    AcOpenResponseEnum.NOT_LOGIN_ERROR.getCode(),
                    "convertAccountToken_accountInfoBeforeH5_" + AcOpenResponseEnum.NOT_LOGIN_ERROR.getRemark(), null));
            return;
        }

        // A missing device id is sent as an empty string rather than aborting the conversion.
        String deviceId = accountInfoBeforeH5.getDeviceId();
        if (deviceId == null) {
            AcLogUtil.d(TAG, "convertAccountToken_getDeviceId =null");
            deviceId = "";
        }
        // Copied into a variable that is never reassigned because the lambda below may capture
        // only effectively final locals.
        String finalDeviceId = deviceId;
        // Everything below runs on a pool thread; context, appId, traceId, callback and the two
        // old records are captured and used there.
        AcThreadPoolUtils.executeAsync(() -> {
            AcLogUtil.i(TAG, "convertAccountToken_ start request");
            AcApiResponse<AcTokenBean> requestResponse = AcOpenConvertRequestImpl.request(context, appId, secondaryTokenBeforeH5.getSecondaryToken(), traceId, finalDeviceId);

            AcLogUtil.s(TAG, "convertAccountToken_convertApi_AcApiResponse  == " + requestResponse.toString());
            AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                    "AcOpenAccountTokenHelper_convertAccountToken",
                    null,
                    "AcOpenConvertRequestImpl", requestResponse.toString(), requestResponse.isSuccess());
            // A failed conversion removes the old records for that ssoid, so a later needConvert
            // check no longer finds them and the user must log in again rather than retry the
            // conversion.
            if (!requestResponse.isSuccess()) {
                //转换失败，删除旧数据
                AcLogUtil.i(TAG, "convertAccountToken_convertApi_fail  code= " + requestResponse.getCode());
                AcOpenStorageHelper.getInstance(context).deleteOldAccountTokenAndInfo(accountInfoBeforeH5.getSsoid());
                callback.convertFail(
                        new AcApiResponse<AcAccountToken>(
                                requestResponse.getCode(),
                                "convertAccountToken_convertApi_fail " + requestResponse.getMsg(),
                                null));
                return;
            }

            // Success without data is treated like a failure, and the old records are removed in
            // the same way.
            if (requestResponse.getData() == null) {
                AcLogUtil.i(TAG, "convertAccountToken_convertApi_fail  data is null");
                //删除旧数据
                AcOpenStorageHelper.getInstance(context).deleteOldAccountTokenAndInfo(accountInfoBeforeH5.getSsoid());
                callback.convertFail(
                        new AcApiResponse<AcAccountToken>(
                                ResponseEnum.NETWORK_DATA_NULL.getCode(),
                                "convertAccountToken_convertApi_fail data is null",
                                null));
                return;
            }

            AcTokenBean tokenBean = requestResponse.getData();
            // The new account token combines the converted id, access and refresh tokens with the
            // old secondary token, primary token, refresh ticket and ssoid. It is saved before the
            // old records are deleted, so at no point are both the old and the new login absent
            // from storage.
            AcOpenAccountToken acOpenAccountToken = new AcOpenAccountToken(
                    accountInfoBeforeH5.getSsoid(),
                    tokenBean.getIdToken(),
                    tokenBean.getAccessToken(),
                    tokenBean.getRefreshToken(),
                    secondaryTokenBeforeH5.getSecondaryToken(),
                    accountInfoBeforeH5.getPrimaryToken(),
                    accountInfoBeforeH5.getRefreshTicket(),
                    finalDeviceId);

            //保存新的accountToken
            AcOpenStorageHelper.getInstance(context).saveAccountToken(acOpenAccountToken);
            AcLogUtil.i(TAG, "convertAccountToken_saveAccountToken finish");
            //删除旧的账号token及信息
            AcOpenStorageHelper.getInstance(context).deleteOldAccountTokenAndInfo(acOpenAccountToken.getSsoid());
            AcLogUtil.i(TAG, "convertAccountToken_deleteOldAccountTokenAndInfo finish");
            //执行authTokenRequestCommon 接口派发
            AcLogUtil.i(TAG, "convertAccountToken_start authTokenRequestCommon");
            // Fetches the app auth token with the converted idToken. The converted account token
            // stays saved even if this fails.
            AcApiResponse responseAuthToken = authTokenRequestCommon(context, appId, finalDeviceId, acOpenAccountToken.getIdToken(), traceId);
            AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                    "AcOpenAccountTokenHelper_convertAccountToken",
                    null,
                    "authTokenRequestCommon", responseAuthToken.toString(), responseAuthToken.isSuccess());
            if (responseAuthToken.isSuccess()) {
                callback.convertComplete(true);
                AcLogUtil.i(TAG, "convertAccountToken_callback convertComplete");
            } else {
                // The data cast is needed because responseAuthToken is a raw AcApiResponse;
                // authTokenRequestCommon returns null data on every failure path.
                callback.convertFail(new AcApiResponse<>(responseAuthToken.getCode(), responseAuthToken.getMsg(),
                        (AcAccountToken) responseAuthToken.getData()));
                AcLogUtil.i(TAG, "convertAccountToken_callback convertFail");
            }
        });
    }

    /**
     * Returns the user profile. On an expired access or ID token it refreshes the account token
     * once and calls getAccountInfoRequestCommon again, returning that second result without
     * further checks. Any other failure is returned with its original code.
     */
    public AcApiResponse<AcAccountInfo> getAccountInfo(Context context, String appId, @NonNull String traceId) {
        AcApiResponse<AcAccountInfo> acApiResponse = getAccountInfoRequestCommon(context, appId, traceId);
        AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                "AcOpenAccountTokenHelper_getAccountInfo",
                null,
                null, acApiResponse.toString(), acApiResponse.isSuccess());
        if (acApiResponse.isSuccess()) {
            AcLogUtil.i(TAG, "getAccountInfo_ getAccountInfoRequestCommon isSuccess");
            return acApiResponse;
        }
        AcLogUtil.i(TAG, "getAccountInfo_ getAccountInfoRequestCommon is fail ");
        if (accountTokenIsExpired(acApiResponse.getCode())) {
            // A throttled refresh also reports success, so the retry may run with the same stored
            // access token.
            AcApiResponse acApiResponseRefreshToken = refreshAccountToken(context, traceId);
            if (acApiResponseRefreshToken.isSuccess()) {
                AcLogUtil.d(TAG, "getAccountInfo_getAccountInfoRequestCommon_refreshAccountToken data not null");

                return getAccountInfoRequestCommon(context, appId, traceId);

            } else {
                AcLogUtil.d(TAG, "getAccountInfo_getAccountInfoRequestCommon_refreshAccountToken fail," + "code = " + acApiResponseRefreshToken.getCode());
                return new AcApiResponse<AcAccountInfo>(acApiResponseRefreshToken.getCode(), "getAccountInfo_getAccountInfoRequestCommon_refreshAccountToken fail, " + acApiResponseRefreshToken.getMsg(), null);
            }
        } else {
            // Non-expiry failures, such as ERROR_NOT_AUTH for a missing account token, keep their
            // code so callers can tell them apart.
            return new AcApiResponse<AcAccountInfo>(acApiResponse.getCode(), "getAccountInfo_getAccountInfoRequestCommon_refreshAccountToken fail," + acApiResponse.getMsg(), null);
        }
    }

    /**
     * Builds, but does not start, the intent for the user-center web page. It returns null when
     * context is null or no account token is stored. A new child trace chain is created for the
     * page, and either web callback closes it.
     */
    public Intent getAccountInfoIntent(Context context, String appId, @NonNull String traceId) {
        AcLogUtil.i_ignore(TAG, "getAccountInfoIntent invoke appId=" + appId + " traceId=" + traceId);
        AcOpenAccountToken acOpenAccountToken = AcOpenStorageHelper.getInstance(context).getAcOpenAccountToken();
        Intent intent = null;
        if (context != null && acOpenAccountToken != null) {
            // The page URL is the H5 base URL from AcOpenNetworkUtil followed by a fixed path.
            String url = AcOpenNetworkUtil.getInstance(context).getUrlByH5() + "account-external-sdk/usercenter";
            AcLogUtil.s(TAG, "getAccountInfoIntent url = " + url);
            //webview调用
            String tempTraceId = AcTraceHelper.createTraceId();
            // The page gets its own trace id, linked to the caller's traceId, so its events form a
            // child chain that the callbacks below close.
            AcChainManager.createChain(tempTraceId, appId, traceId);
            WebViewConfig webViewConfig = new WebViewConfig();
            webViewConfig.setIsPanel(false);
            webViewConfig.setUrl(url);
            webViewConfig.setIsVerifyOrTeenage(false);
            webViewConfig.setTraceId(tempTraceId);
            intent = AcOpenWebViewHelper.getInstance(context).getWebContainerIntent(appId, tempTraceId, webViewConfig, null, new IWebViewCallback() {
                @Override
                public void onError(int errorCode, String message) {
                    AcLogUtil.e(TAG, "getAccountInfoIntent_openWebView_onError, " + String.format("errorCode = %s, message = %s", errorCode, message));
                    AcOpenAppUtil.closeChain(tempTraceId, context, true);
                }

                @Override
                public void onSuccess(String result) {
                    AcLogUtil.s(TAG, "getAccountInfoIntent_openWebView_onSuccess result = " + result);
                    AcOpenAppUtil.closeChain(tempTraceId, context, true);
                }
            });
            // A last request time of 0 makes the three-minute check in getAccountInfoRequestCommon
            // fail for any profile object that carries it, which forces a network fetch.
            AcOpenAccountInfo accountInfo = AcOpenStorageHelper.getInstance(context).getAcOpenAccountInfo();
            if (accountInfo != null) {
                //重置账号信息的请求时间
                accountInfo.setLastRequestTimestamp(0);
            }
        }
        AcLogUtil.d(TAG, "getAccountInfoIntent appId = " + appId
                + " context not null=" + (context != null)
                + " token not null=" + (acOpenAccountToken != null)
                + " intent not null=" + (intent != null));
        return intent;
    }

    /**
     * 获取authToken，调用接口后，用于业务鉴权，获取对应权限的数据
     * @return AcAccountToken
     */
    public AcApiResponse<AcAccountToken> getAuthToken(Context context, String appId,String traceId) {
        // Returns the auth token for appId. Without an account token it fails with
        // NOT_LOGIN_ERROR. Without a cached auth token it runs the full authToken flow. Otherwise
        // the expiry fields decide between the cached token, a full authToken call once the
        // refresh token is near expiry, and refreshAuthToken once only the access token is near
        // expiry.
        AcLogUtil.i_ignore(TAG, "getAuthToken invoke appId=" + appId + " traceId=" + traceId);
        AcOpenAccountToken acOpenAccountToken = AcOpenStorageHelper.getInstance(context).getAcOpenAccountToken();
        String acTokenString = acOpenAccountToken == null ? "accountToken is null" : ObjectFormatter.format(acOpenAccountToken);
        AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                "AcOpenAccountTokenHelper_getAuthToken",
                null,
                null, acTokenString, null);
        if (acOpenAccountToken == null) {
            AcLogUtil.w(TAG, "getAuthToken_ accountToken is null");
            return new AcApiResponse<>(AcOpenResponseEnum.NOT_LOGIN_ERROR.getCode(), "getAuthToken_ accountToken is null", null);
        }
        AcOpenAuthToken acOpenAuthToken = AcOpenStorageHelper.getInstance(context).getAcOpenAuthToken(appId);
        String acAuthTokenString = acOpenAuthToken == null ? "authToken is null" : ObjectFormatter.format(acOpenAuthToken);
        AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                "AcOpenAccountTokenHelper_getAuthToken",
                null,
                null, acAuthTokenString, null);
        if (acOpenAuthToken == null) {
            AcLogUtil.w(TAG, "getAuthToken_ accountToken not null,AuthToken = null");
            // No auth token is cached for this app yet, so one is requested with the device id and
            // idToken of the stored account token.
            return authToken(context, appId, acOpenAccountToken.getDeviceId(), acOpenAccountToken.getIdToken(), false, traceId);
        } else {
            //获取rf_exp ,ac_exp
            long rfExp = acOpenAuthToken.getRefreshTokenExp();
            // The expiry values are compared with System.currentTimeMillis, so they are epoch
            // milliseconds. The refresh-advance values are multiplied by 1000 below, so they are
            // seconds.
            long acExp = acOpenAuthToken.getAccessTokenExp();
            long acRf = acOpenAuthToken.getAccessTokenRfAdv() * 1000;
            long rfRf = acOpenAuthToken.getRefreshTokenRfAdv() * 1000;
            // Each gap is the moment from which a refresh is due. Example: acExp =
            // 1,700,000,000,000 and an access advance of 300 s gives acExpGap = 1,699,999,700,000,
            // so the access token is refreshed from five minutes before it expires.
            long rfExpGap = rfExp - rfRf;
            long acExpGap = acExp - acRf;

            HashMap map = new HashMap<>();
            map.put("currentTime", System.currentTimeMillis());
            map.put("refreshTokenGap",rfExpGap);
            map.put("accessTokenGap",acExpGap);
            AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                    "AcOpenAccountTokenHelper_getAuthToken",
                    null,
                    null, map.toString(), null);

            // A gap of 0 or less, which happens when the expiry fields were saved as 0 because the
            // server sent none, disables the refresh logic. The cached token is then returned as a
            // success.
            if (rfExpGap <= 0 || acExpGap <= 0) {
                AcLogUtil.d(TAG, "getAuthToken_ expTime is <=0, return");
                return new AcApiResponse<>(ResponseEnum.SUCCESS.getCode(), ResponseEnum.SUCCESS.getRemark(), AcOpenTransferBeanUtil.transferAcOpenAuthTokenToAcAccountToken(acOpenAuthToken));
            }

            long nowTime = System.currentTimeMillis();
            AcLogUtil.d(TAG, "getAuthToken_ nowTime =" + nowTime + " refreshTokenGap =" + rfExpGap + " accessTokenGap =" + acExpGap);
            // The refresh token is checked first: once it is due, refreshing the access token
            // would not help, so a new auth token is requested from the account idToken.
            if (nowTime >= rfExpGap) {
                AcLogUtil.d(TAG, "getAuthToken_ rf_exp expire, go to authToken");
                return authToken(context, appId, acOpenAccountToken.getDeviceId(), acOpenAccountToken.getIdToken(), false, traceId);
            }
            if (nowTime >= acExpGap) {
                AcLogUtil.d(TAG, "getAuthToken_ ac_exp expire,go to refreshAuthToken");
                // refreshAuthToken needs the appKey from the AcAccountManager config for this
                // appId.
                String appKey = AcAccountManager.getConfig(appId).getAppKey();
                return refreshAuthToken(context, appId, appKey, traceId);
            }

            AcLogUtil.d(TAG, "getAuthToken_ not expire,callBack success");
            return new AcApiResponse<>(ResponseEnum.SUCCESS.getCode(), ResponseEnum.SUCCESS.getRemark(), AcOpenTransferBeanUtil.transferAcOpenAuthTokenToAcAccountToken(acOpenAuthToken));
        }
    }

    /**
     * 使用web的方式，进行登录，登录成功之后回调
     */
    public synchronized void openLoginWeb(@NonNull final Context context, final String appId, boolean createChain, String traceId, @NonNull AcCallback<AcApiResponse<AcAccountToken>> callback) {

        // Starts the web login activity for appId. synchronized on the singleton, so two
        // concurrent calls register their callbacks and start their activities one after the
        // other. The caller's callback is registered first, and the result receiver below reports
        // errors back through AcOpenWebViewHelper.
        AcLogUtil.i_ignore(TAG, "openLoginWeb invoke appId=" + appId + " traceId=" + traceId);
        String url = AcOpenNetworkUtil.getInstance(context).getUrlByH5() + "account-external-sdk/login";
        AcLogUtil.s(TAG, "openLoginWeb url= " + url);

        //WebView调用， 登录成功后callBack授权流程
        saveCallback(context, appId, traceId, callback);

        //webview调用
        String tempTraceId = AcTraceHelper.createTraceId();
        // The login page gets a child trace chain under the caller's traceId. The receiver's
        // callbacks close it, but a failed startActivity does not.
        AcChainManager.createChain(tempTraceId, appId, traceId);
        WebViewConfig webViewConfig = new WebViewConfig();
        webViewConfig.setIsPanel(false);
        webViewConfig.setUrl(url);
        webViewConfig.setIsVerifyOrTeenage(false);
        webViewConfig.setTraceId(tempTraceId);
        // The IWebViewCallback is deliberately empty; results for this page arrive through the
        // result receiver added to the intent below.
        Intent intent = AcOpenWebViewHelper.getInstance(context.getApplicationContext()).getWebContainerIntent(appId, tempTraceId, webViewConfig, null, new IWebViewCallback() {
            @Override
            public void onError(int errorCode, String message) {
            }

            @Override
            public void onSuccess(String result) {
            }
        });
        // SINGLE_TOP lets a new login request reuse the login activity if it is already on top
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("key_result_receiver", new WebViewOpenResultReceiver(
                new IOpenWebViewCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Success only logs and closes the chain here; the caller's callback is
                        // not called from this receiver.
                        AcLogUtil.s(TAG, "data= " + data);
                        AcLogUtil.d(TAG, "openWebView_onSuccess data is null= " + TextUtils.isEmpty(data));
                        AcOpenAppUtil.closeChain(tempTraceId, context, true);
                    }

                    @Override
                    public void onError(int errorCode, String message, List<String> callbackKeys) {

                        AcLogUtil.e(TAG, "openLoginWeb_onError, " + String.format("errorCode = %s, message = %s", errorCode, message));
                        // Every callback key reported by the page is failed with LOGIN_FAIL_ERROR,
                        // including the web error code and message, so each waiting caller is
                        // notified.
                        int size = callbackKeys.size();
                        for (int i = 0; i < size; i++) {
                            String key = callbackKeys.get(i);
                            AcOpenWebViewHelper.getInstance(context).invokeCallbackFail(
                                    appId,
                                    key,
                                    new AcApiResponse<AcAccountToken>(AcOpenResponseEnum.LOGIN_FAIL_ERROR.getCode(),
                                    "openLoginWeb_onError " + errorCode + message, null));
                        }
                        AcOpenAppUtil.closeChain(tempTraceId, context, true);
                    }
                },
                null)
        );
        // The caller's traceId goes with the intent, since it is also the key under which
        // saveCallback stored the callback.
        intent.putExtra("TRACEID_CALLBACK_KEY", traceId);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context.
        if (!(  context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // If the activity cannot be started, the callback registered under traceId is failed
            // with OPEN_WEBVIEW_ERROR so the caller is not left waiting.
            AcOpenWebViewHelper.getInstance(context).invokeCallbackFail(
                    appId,
                    traceId,
                    new AcApiResponse<AcAccountToken>(AcOpenResponseEnum.OPEN_WEBVIEW_ERROR.getCode(),
                    AcOpenResponseEnum.OPEN_WEBVIEW_ERROR.getRemark() + " openLoginWeb_startActivity exception", null));
        }
    }

    /**
     * 刷新accountToken，成功后保存新的accountToken
     */
    public AcApiResponse<AcAccountToken> refreshAccountToken(Context context, String traceId) {
        // Refreshes the stored account token and saves the merged result. Success always carries
        // null data, so callers must reread storage. A call within one minute of the last
        // successful refresh returns success without a request. The inner catch maps errors while
        // handling the response to RESPONSE_ERROR; the outer catch maps earlier errors to
        // NETWORK_UNKNOWN_ERROR.
        try {
            AcLogUtil.i_ignore(TAG, "refreshAccountToken invoke " + " traceId=" + traceId);
            AcOpenAccountToken acOpenAccountToken = AcOpenStorageHelper.getInstance(context).getAcOpenAccountToken();
            String acString = acOpenAccountToken == null ? "acOpenAccountToken is null" : ObjectFormatter.format(acOpenAccountToken);
            HashMap map = new HashMap<>();
            map.put("response",acString);
            map.put("lastRefreshTime","" + lastRefreshAccountTokenTimeMap.get("account"));
            AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                    "AcOpenAccountTokenHelper_refreshAccountToken",
                    null,
                    null, map.toString(), false);
            // With no account token there is nothing to refresh; the result is NETWORK_DATA_NULL,
            // which is not an expiry code, so callers do not retry.
            if (acOpenAccountToken == null) {
                AcLogUtil.e(TAG, "refreshAccountToken_acOpenAccountToken is null");
                return new AcApiResponse<>(ResponseEnum.NETWORK_DATA_NULL.getCode(), "refreshAccountToken_ acOpenAccountToken = null", null);
            }
            Long lastRefreshTime = lastRefreshAccountTokenTimeMap.get("account");
            if (lastRefreshTime == null) {
                lastRefreshTime = 0L;
            }
            // Example: a last success at 10,000 ms and a call at 50,000 ms give 40,000 < 60,000,
            // so the refresh is skipped. With no entry, the difference is the full current epoch
            // time, far above 60,000.
            if ((System.currentTimeMillis() - lastRefreshTime) < (60 * 1000)) {
                AcLogUtil.i(TAG, "refreshAccountToken Called multiple times within a minute,return");
                return new AcApiResponse<>(ResponseEnum.SUCCESS.getCode(), ResponseEnum.SUCCESS.getRemark(), null);
            }
            String primaryToken = acOpenAccountToken.getPrimaryToken();
            //获取refreshTicket
            String refreshTicket = acOpenAccountToken.getRefreshTicket();
            AcOldAccountInfo accountInfoBeforeH5 = AcOpenStorageHelper.getInstance(context).getAcOldAccountInfo();
            // Credentials from the old login are used only when the current token has neither a
            // primary token nor a refresh ticket. They are sent in the request but not written
            // into the saved token below.
            if (accountInfoBeforeH5 != null) {
                if (TextUtils.isEmpty(primaryToken) && TextUtils.isEmpty(refreshTicket)) {
                    AcLogUtil.i(TAG, "refreshAccountToken_accountInfoBeforeH5 is not null,refreshTicket and primaryToken is null");
                    primaryToken = accountInfoBeforeH5.getPrimaryToken();
                    refreshTicket = accountInfoBeforeH5.getRefreshTicket();
                }
            }
            AcApiResponse<AcOpenRefreshAccountBean.Response> acApiResponse = AcOpenRefreshTokenRequestImpl.requestAccount(context, primaryToken, refreshTicket, traceId, acOpenAccountToken);
            AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                    "AcOpenAccountTokenHelper_refreshAccountToken",
                    null,
                    null, acApiResponse.toString(), acApiResponse.isSuccess());
            try {
                // A failed refresh returns the server code and leaves the stored token and the
                // throttle time unchanged.
                if (!acApiResponse.isSuccess()) {
                    AcLogUtil.i(TAG, "refreshAccountToken_AcOpenRefreshTokenRequestImpl is fail,code=" + acApiResponse.getCode());
                    return new AcApiResponse<>(acApiResponse.getCode(), "refreshAccountToken_AcOpenRefreshTokenRequestImpl_fail " + acApiResponse.getMsg(), null);
                } else {
                    AcOpenRefreshAccountBean.Response data = acApiResponse.getData();
                    if (data == null) {
                        AcLogUtil.i(TAG, "refreshAccountToken_AcOpenRefreshTokenRequestImpl  data = null");
                        return new AcApiResponse<>(
                                ResponseEnum.NETWORK_DATA_NULL.getCode(),
                                "refreshAccountToken_AcOpenRefreshTokenRequestImpl data is null " + acApiResponse.getMsg(),
                                null);
                    }
                    AcLogUtil.i(TAG, "refreshAccountToken_AcOpenRefreshTokenRequestImpl token success");
                    String idToken = null;
                    String accessToken = null;
                    String refreshToken = null;
                    // Each of the id, access and refresh tokens is taken from the response when it
                    // is non-empty and otherwise kept from the stored token. A response without
                    // v3TokenResp therefore saves the old values again and still counts as a
                    // successful refresh.
                    if (data.v3TokenResp != null) {
                        AcLogUtil.i(TAG, "refreshAccountToken_AcOpenRefreshTokenRequestImpl refreshTokenRes.v3TokenResp not null");
                        idToken = data.v3TokenResp.getIdToken();
                        accessToken = data.v3TokenResp.getAccessToken();
                        refreshToken = data.v3TokenResp.getRefreshToken();
                    }
                    //如果接口返回的为null，就用上次的,否则用接口返回的
                    if (TextUtils.isEmpty(idToken)) {
                        AcLogUtil.i(TAG, "refreshAccountToken_AcOpenRefreshTokenRequestImpl refreshTokenRes.v3TokenResp idToken is null");
                        idToken = acOpenAccountToken.getIdToken();
                    }
                    if (TextUtils.isEmpty(accessToken)) {
                        AcLogUtil.i(TAG, "refreshAccountToken_AcOpenRefreshTokenRequestImpl refreshTokenRes.v3TokenResp accessToken is null");
                        accessToken = acOpenAccountToken.getAccessToken();
                    }
                    if (TextUtils.isEmpty(refreshToken)) {
                        AcLogUtil.i(TAG, "refreshAccountToken_AcOpenRefreshTokenRequestImpl refreshTokenRes.v3TokenResp refreshToken is null");
                        refreshToken = acOpenAccountToken.getRefreshToken();
                    }

                    String signature = null;
                    // The secondary token is looked up by this app's package name; if it is absent
                    // or empty, the stored secondary token is kept.
                    if (data.secondaryTokenMap != null) {
                        AcLogUtil.i(TAG, "refreshAccountToken_AcOpenRefreshTokenRequestImpl secondaryTokenMap is not null");
                        signature = data.secondaryTokenMap.get(context.getPackageName());
                    }
                    if (TextUtils.isEmpty(signature)) {
                        AcLogUtil.i(TAG, "refreshAccountToken_AcOpenRefreshTokenRequestImpl secondaryToken is null");
                        signature = acOpenAccountToken.getSecondaryToken();
                    }

                    // The ssoid, primary token, refresh ticket and device id always come from the
                    // stored token, so the refresh never changes them.
                    AcOpenAccountToken token = new AcOpenAccountToken(
                            acOpenAccountToken.getSsoid(),
                            idToken,
                            accessToken,
                            refreshToken,
                            signature,
                            acOpenAccountToken.getPrimaryToken(),
                            acOpenAccountToken.getRefreshTicket(),
                            acOpenAccountToken.getDeviceId());

                    //保存
                    AcOpenStorageHelper.getInstance(context).saveAccountToken(token);
                    AcLogUtil.i(TAG, "refreshAccountToken_AcOpenRefreshTokenRequestImpl saveAccountToken finish");
                    //update refresh time
                    lastRefreshAccountTokenTimeMap.put("account", System.currentTimeMillis());
                    // The throttle time has just been set, so for the next minute calls return
                    // success without contacting the server.
                    return new AcApiResponse<>(ResponseEnum.SUCCESS.getCode(), ResponseEnum.SUCCESS.getRemark(), null);
                }
            } catch (Exception e) {
                // Exceptions raised while handling the response end up here as RESPONSE_ERROR; if
                // the save above did not run, the throttle time was not updated.
                AcLogUtil.e(TAG, "refreshAccountToken_AcOpenRefreshTokenRequestImpl Exception=" + e.getMessage());
                AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                        "AcOpenAccountTokenHelper_refreshAccountToken",
                        null,
                        null, e.getMessage(), false);
                return new AcApiResponse<>(AcOpenResponseEnum.RESPONSE_ERROR.getCode(), "refreshAccountToken_handlerRequestResult_exception = " + e.getMessage(), null);
            }
        } catch (Exception e) {
            // Exceptions from storage access or the request itself end up here as
            // NETWORK_UNKNOWN_ERROR.
            AcLogUtil.w(TAG, "Exception = " + e.getMessage());
            AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                    "AcOpenAccountTokenHelper_refreshAccountToken",
                    null,
                    null, e.getMessage(), false);
            return new AcApiResponse<>(ResponseEnum.NETWORK_UNKNOWN_ERROR.getCode(), "refreshAccountToken_exception = " + e.getMessage(), null);
        }
    }

    /**
     * 刷新authToken
     */
    public AcApiResponse<AcAccountToken> refreshAuthToken(Context context, String appId, final String appKey, @NonNull String traceId) {
        // Refreshes the auth token of one app with its appKey, saves the new token and returns it.
        // Each appId is throttled separately: within one minute of its last successful refresh the
        // cached token is returned as a success without a request. Any exception becomes
        // NETWORK_UNKNOWN_ERROR.
        try {
            AcLogUtil.i_ignore(TAG, "refreshAuthToken invoke appId=" + appId + " traceId=" + traceId);
            AcOpenAuthToken acOpenAuthToken = AcOpenStorageHelper.getInstance(context).getAcOpenAuthToken(appId);
            String acOString = acOpenAuthToken == null ? "AcOpenAuthToken is null" : ObjectFormatter.format(acOpenAuthToken);
            HashMap map = new HashMap<>();
            map.put("response",acOString);
            map.put("lastRefreshTime","" + lastRefreshAuthTokenTimeMap.get(appId));
            AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                    "AcOpenAccountTokenHelper_refreshAuthToken",
                    null,
                    null, map.toString(), false);
            // A refresh needs the cached refresh credentials, so with no auth token for this app
            // the result is NETWORK_DATA_NULL; getAuthToken only calls this method when one
            // exists.
            if (acOpenAuthToken == null) {
                AcLogUtil.i(TAG, "refreshAuthToken_ cache authToken = null");
                return new AcApiResponse<>(ResponseEnum.NETWORK_DATA_NULL.getCode(), "refreshAuthToken_ cache authToken = null", null);
            }
            Long lastRefreshTime = lastRefreshAuthTokenTimeMap.get(appId);
            if (lastRefreshTime == null) {
                lastRefreshTime = 0L;
            }
            // A throttled call still returns the cached token, not null data, unlike
            // refreshAccountToken.
            if ((System.currentTimeMillis() - lastRefreshTime) < (60 * 1000)) {
                AcLogUtil.d(TAG, "refreshAuthToken_ refresh  frequently, lastRefreshTime in ONE_MINUTE callback lastRefreshToken ,traceId: " + traceId);
                return new AcApiResponse<>(ResponseEnum.SUCCESS.getCode(), ResponseEnum.SUCCESS.getRemark(), AcOpenTransferBeanUtil.transferAcOpenAuthTokenToAcAccountToken(acOpenAuthToken));
            }

            AcLogUtil.i(TAG, "refreshAuthToken_ start AcOpenRefreshTokenRequestImpl");
            // The stored auth token is passed along, so the request is built from its cached
            // credentials.
            AcApiResponse<AcOpenRefreshAccountBean.Response> authResponse = AcOpenRefreshTokenRequestImpl.requestBiz(context, appId, appKey, traceId, acOpenAuthToken);
            AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                    "AcOpenAccountTokenHelper_refreshAuthToken",
                    null,
                    "AcOpenRefreshTokenRequestImpl", authResponse.toString(), authResponse.isSuccess());

            AcLogUtil.i(TAG, "refreshAuthToken_openRefreshTokenAPi acApiResponse, code " +
                    authResponse.getCode() + ", data is null = " + (authResponse.getData() == null));
            if (!authResponse.isSuccess()) {
                AcLogUtil.i(TAG, "refreshAuthToken_AcOpenRefreshTokenRequestImpl fail");
                return new AcApiResponse<>(authResponse.getCode(), "refreshAuthToken_authResponseAcApiResponse fail=" + authResponse.getMsg(), null);
            } else {
                // Success without data is reported as ERROR_NOT_AUTH here, while a missing
                // v3TokenResp below is NETWORK_DATA_NULL.
                if (authResponse.getData() == null) {
                    AcLogUtil.i(TAG, "refreshAuthToken_AcOpenRefreshTokenRequestImpl data is null");
                    return new AcApiResponse<>(ResponseEnum.ERROR_NOT_AUTH.getCode(), "refreshAuthToken_AcOpenRefreshTokenRequestImpl data is null", null);
                }
            }

            AcLogUtil.i(TAG, "refreshAuthToken_AcOpenRefreshTokenRequestImpl data success");
            AcOpenRefreshAccountBean.Response response = authResponse.getData();
            if (response.v3TokenResp == null) {
                AcLogUtil.i(TAG, "refreshAuthToken_AcOpenRefreshTokenRequestImpl_data_v3TokenResp is null");
                return new AcApiResponse<AcAccountToken>(
                        ResponseEnum.NETWORK_DATA_NULL.getCode(),
                        "refreshAuthToken_AcOpenRefreshTokenRequestImpl_data_v3TokenResp is null",
                        null);
            }
            //包签名
            String signature = AcOpenPackageSignUtil.getSignFormPackage(context, context.getPackageName());
            AcLogUtil.i(TAG, "refreshAuthToken_AcOpenRefreshTokenRequestImpl data.v3TokenResp not null");
            // Null expiry or advance values are stored as 0. A 0 expiry later makes getAuthToken
            // return this token without refreshing.
            Long accessTokenExp = response.v3TokenResp.getAccessTokenExp();
            Long refreshTokenExp = response.v3TokenResp.getRefreshTokenExp();
            Long accessTokenRfAdv = response.v3TokenResp.getAccessTokenRfAdv();
            Long refreshTokenRfAdv = response.v3TokenResp.getRefreshTokenRfAdv();
            //保存authToken

            AcOpenAuthToken authToken = new AcOpenAuthToken(appId,
                    response.v3TokenResp.getIdToken(),
                    response.v3TokenResp.getAccessToken(),
                    response.v3TokenResp.getRefreshToken(),
                    signature,
                    acOpenAuthToken.getDeviceId(),
                    accessTokenExp == null ? 0 : accessTokenExp,
                    refreshTokenExp == null ? 0 : refreshTokenExp,
                    accessTokenRfAdv == null ? 0 :  accessTokenRfAdv,
                    refreshTokenRfAdv == null ? 0 : refreshTokenRfAdv,
                    "",
                    "",
                    "",
                    "");
            // Without a new idToken, the old idToken and its brand, country, idc and id fields are
            // kept. With one, parseIdToken is applied to the new token, as in
            // authTokenRequestCommon. The access and refresh tokens are always taken from the
            // response.
            if (response.v3TokenResp.getIdToken() == null) {
                AcLogUtil.i(TAG, "refreshAuthToken_AcOpenRefreshTokenRequestImpl data.v3TokenResp.getIdToken is null");
                authToken.setIdToken(acOpenAuthToken.getIdToken());
                authToken.setBrand(acOpenAuthToken.getBrand());
                authToken.setCountry(acOpenAuthToken.getCountry());
                authToken.setIdc(acOpenAuthToken.getIdc());
                authToken.setId(acOpenAuthToken.getId());
            } else {
                AcLogUtil.i(TAG, "refreshAuthToken_AcOpenRefreshTokenRequestImpl data.v3TokenResp.getIdToken not null");
                AcOpenRequestUtil.parseIdToken(authToken);
            }
            AcOpenStorageHelper.getInstance(context).saveAuthToken(appId, authToken);
            AcLogUtil.i(TAG, "refreshAuthToken_AcOpenRefreshTokenRequestImpl saveAuthToken finish");
            // The per-app throttle time is recorded only after the save succeeds.
            lastRefreshAuthTokenTimeMap.put(appId, System.currentTimeMillis());
            return new AcApiResponse<>(ResponseEnum.SUCCESS.getCode(), ResponseEnum.SUCCESS.getRemark(), AcOpenTransferBeanUtil.transferAcOpenAuthTokenToAcAccountToken(authToken));
        } catch (Exception exception) {
            // Any exception, including one from saving, skips the throttle update, so the next
            // call tries again straight away.
            AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                    "AcOpenAccountTokenHelper_refreshAuthToken",
                    null,
                    null, exception.getMessage(), false);
            AcLogUtil.w(TAG,"refreshAuthToken_exception = " + exception.getMessage());
            return new AcApiResponse<>(ResponseEnum.NETWORK_UNKNOWN_ERROR.getCode(),
                    "refreshAuthToken_exception, " + exception.getMessage(), null);
        }
    }
}
