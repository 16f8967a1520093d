/*
 * Gives callers one account client per app id for token fetch, login, refresh, id lookup and
 * environment switching, passing each request to the token helper, the storage helper or the
 * transfer utility. The callback methods post a runnable to AcThreadPoolUtils and call back from
 * that pool thread. getAccountToken is the blocking form of getAccountTokenAsync and waits up to
 * the app's configured timeout. getId and isTokenExist read only cached storage, on the caller's
 * thread. The Context and appId given at construction are shared by every call, and trace chain
 * nodes record the start and result of token fetch and login under the caller's traceId.
 */
package com.platform.usercenter.account.sdk.open.client;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.dalreren.perftest.ObjectDescriber;
import com.platform.usercenter.account.ams.AcAccountManager;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.ipc.AcAccountInfo;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;
import com.platform.usercenter.account.ams.trace.AcChainManager;
import com.platform.usercenter.account.sdk.open.helper.AcOpenAccountTokenHelper;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAuthToken;
import com.platform.usercenter.account.sdk.open.utils.AcOpenAppUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenNetworkUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenRequestUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenTransferBeanUtil;
import com.platform.usercenter.common.util.AcLogUtil;
import com.platform.usercenter.common.util.AcThreadPoolUtils;

import java.util.HashMap;

public class AcOpenH5AccountClient implements IAcOpenAccountClient {

    private static final String TAG = AcOpenH5AccountClient.class.getSimpleName();

    /**
     * Used for storage, network and chain recording; login instead passes its own context argument
     * to the token helper and web login.
     */
    private final Context mContext;
    /**
     * Key for AcAccountManager.getConfig and for per-app token storage; it is protected and not
     * final, so a subclass can change which app later calls act for.
     */
    protected String appId;

    public AcOpenH5AccountClient(Context context, String appId) {
        this.mContext = context;
        this.appId = appId;
    }

    @Override
    public void getAccountInfo(String traceId, @NonNull final AcCallback<AcApiResponse<AcAccountInfo>> callback) {
        // The callback runs on a pool thread, so UI work inside it needs its own hop to the main
        // thread.
        AcThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                AcLogUtil.i_ignore(TAG, "getAccountInfo invoke appId=" + appId + " traceId=" + traceId);
                callback.call(AcOpenAccountTokenHelper.getInstance().getAccountInfo(mContext, appId, traceId));
            }
        });
    }

    @Override
    @NonNull
    @WorkerThread
    public AcApiResponse<AcAccountToken> getAccountToken(String traceId) {
        AcLogUtil.i_ignore(TAG, "getAccountToken invoke appId=" + appId + " traceId=" + traceId);
        // Start node: the map is empty and both timestamps are taken at the same moment, so it
        // marks a point in time rather than a span.
        AcChainManager.addChainNode(traceId, mContext,
                new HashMap<>(),
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                "AcOpenH5AccountClient_getAccountToken",
                "start",
                null,
                null,
                null);
        // blocks until the async result is submitted or the configured timeout elapses
        AcApiResponse<AcAccountToken> response = AcThreadPoolUtils.awaitWithTimeout(
                AcAccountManager.getConfig(appId).getTimeout(),
                sink -> {
                    // The lambda only starts the async fetch; its value reaches the waiting thread
                    // through sink.submit in this callback, not through the lambda's return.
                    getAccountTokenAsync(traceId, new AcCallback<AcApiResponse<AcAccountToken>>() {
                        @Override
                        public void call(AcApiResponse<AcAccountToken> result) {
                            AcLogUtil.i(TAG, "AcOpenH5AccountClient_getAccountToken getAccountTokenAsync callback");
                            sink.submit(result);
                        }
                    });
                    return null;
                });
        // The response may be null, so it is described only when present and the chain still gets
        // a readable entry.
        String describe = response == null ? "response is null" : ObjectDescriber.describe(response);
        AcChainManager.addChainNode(traceId, mContext,
                new HashMap<>(),
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                "AcOpenH5AccountClient_getAccountToken",
                null,
                null,
                describe,
                null);
        // This fallback keeps the NonNull contract, so a caller gets ERROR_UNKNOWN_INNER_ERROR
        // rather than null when no result arrived.
        if (response == null) {
            response = new AcApiResponse<>(
                    ResponseEnum.ERROR_UNKNOWN_INNER_ERROR.getCode(),
                    ResponseEnum.ERROR_UNKNOWN_INNER_ERROR.getRemark(),
                    null);
        }

        AcLogUtil.i(TAG, "AcOpenH5AccountClient_getAccountToken response on " + Thread.currentThread().getId()
                + " code: " + response.getCode()
                + ", appId: " + appId);

        return response;
    }

    @Override
    public void getAccountTokenAsync(String traceId, @NonNull final AcCallback<AcApiResponse<AcAccountToken>> callback) {
        AcThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                AcLogUtil.i_ignore(TAG, "getAccountTokenAsync invoke appId=" + appId + " traceId=" + traceId);
                // The async token path calls the helper's getAuthToken, while getAccountInfo calls
                // its getAccountInfo.
                callback.call(AcOpenAccountTokenHelper.getInstance().getAuthToken(mContext, appId, traceId));
            }
        });
    }

    @Override
    public void getH5Token(String traceId, @NonNull AcCallback<AcApiResponse<AcAccountToken>> callback) {
        // getH5Token and getSdkToken make the same transferOldToken call with the same arguments;
        // the callback is handed over and answered there.
        AcOpenTransferBeanUtil.transferOldToken(mContext, appId, callback, traceId);
    }

    @Override
    @NonNull
    public AcApiResponse<String> getId(String traceId) {
        AcLogUtil.i_ignore(TAG, "getId invoke appId=" + appId + " traceId=" + traceId);
        // Only the cached token is read, with no network call, so the result reflects what was
        // last saved for this appId.
        AcOpenAuthToken authToken = AcOpenStorageHelper.getInstance(mContext).getAcOpenAuthToken(appId);
        if (authToken != null) {
            // The id is filled lazily: if the cached token has no id, it is parsed from the id
            // token and saved, so a later call can skip parsing.
            if (TextUtils.isEmpty(authToken.getId())) {
                AcLogUtil.d(TAG, "AcOpenH5AccountClient_getId cache authToken.getId is null");
                if (AcOpenRequestUtil.parseIdToken(authToken)) {
                    AcLogUtil.d(TAG, "AcOpenH5AccountClient_getId parse authToken success,saveAuthToken");
                    AcOpenStorageHelper.getInstance(mContext).saveAuthToken(appId, authToken);
                }
            }
            // The id is checked again after parsing, because parsing may fail. For example, a
            // cached token with an empty id that parses to a non-empty id returns SUCCESS; if it
            // still has no id, the result is PARSE_ID_ERROR.
            if (!TextUtils.isEmpty(authToken.getId())) {
                AcLogUtil.d(TAG, "AcOpenH5AccountClient_getId cache authToken.getId not null");
                return new AcApiResponse<>(ResponseEnum.SUCCESS.getCode(), ResponseEnum.SUCCESS.getRemark(), authToken.getId());
            } else {
                AcLogUtil.e(TAG, "AcOpenH5AccountClient_getId parse token to id error. id is null!");
                return new AcApiResponse<>(ResponseEnum.PARSE_ID_ERROR.getCode(), ResponseEnum.PARSE_ID_ERROR.getRemark(), null);
            }
        } else {
            // With no cached token at all, the result is ERROR_NOT_AUTH rather than a parse error.
            AcLogUtil.e(TAG, "AcOpenH5AccountClient_getId AcOpenAuthToken is null");
            return new AcApiResponse<>(ResponseEnum.ERROR_NOT_AUTH.getCode(), ResponseEnum.ERROR_NOT_AUTH.getRemark(), null);
        }
    }

    @Override
    public void getSdkToken(String traceId, @NonNull AcCallback<AcApiResponse<AcAccountToken>> callback) {
        AcOpenTransferBeanUtil.transferOldToken(mContext, appId, callback, traceId);
    }

    @Override
    public boolean isTokenExist(String traceId) {
        AcLogUtil.i_ignore(TAG, "isTokenExist invoke appId=" + appId + " traceId=" + traceId);
        AcOpenAuthToken authToken = AcOpenStorageHelper.getInstance(mContext).getAcOpenAuthToken(appId);
        boolean hasAcOpenAuthToken = authToken != null;
        boolean hasAcOldAccountInfo = AcOpenStorageHelper.getInstance(mContext).getAcOldAccountInfo() != null;
        AcLogUtil.i(TAG, "isTokenExist hasAcOpenAuthToken =" + hasAcOpenAuthToken + "hasAcOldAccountInfo" + hasAcOldAccountInfo);
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("hasAcOpenAuthToken", hasAcOpenAuthToken);
        extraParams.put("hasAcOldAccountInfo", hasAcOldAccountInfo);
        // True when either an auth token for this appId or legacy account info is stored; either
        // one alone is enough.
        return hasAcOpenAuthToken || hasAcOldAccountInfo;
    }

    @Override
    public void login(String traceId, Context context,
                      boolean autoLogin, AcCallback<AcApiResponse<AcAccountToken>> callback) {
        AcThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                AcLogUtil.i_ignore(TAG, "login invoke appId=" + appId + " traceId=" + traceId);
                // A cached account token lets login exchange its deviceId and idToken for an auth
                // token without UI; without one, login goes straight to the web login page.
                final AcOpenAccountToken accountToken = AcOpenStorageHelper.getInstance(mContext).getAcOpenAccountToken();
                String describe = accountToken == null ? "AcOpenAccountToken is null" : ObjectDescriber.describe(accountToken);
                AcChainManager.addChainNode(traceId, mContext,
                        new HashMap<>(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        "AcOpenH5AccountClient_login",
                        null,
                        null,
                        describe,
                        null);

                if (accountToken != null) {
                    AcLogUtil.d(TAG, "AcOpenH5AccountClient_login cache accountToken not null");
                    // This uses the caller's application context, not mContext, so a caller may
                    // pass an Activity context here without it being held.
                    AcApiResponse<AcAccountToken> acApiResponse = AcOpenAccountTokenHelper.getInstance().authToken(context.getApplicationContext(), appId, accountToken.getDeviceId(), accountToken.getIdToken(), autoLogin, traceId);
                    String responseDescribe = acApiResponse == null ? "response is null" : acApiResponse.toString();
                    AcChainManager.addChainNode(traceId, mContext,
                            new HashMap<>(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            "AcOpenH5AccountClient_login",
                            null,
                            "AcOpenAccountTokenHelper",
                            responseDescribe,
                            null);
                    // A null from the helper is reported as NETWORK_DATA_NULL, so the callback is
                    // still called exactly once on this branch.
                    if (acApiResponse == null) {
                        AcLogUtil.d(TAG, "AcOpenH5AccountClient_login_authToken acApiResponse is null");
                        callback.call(new AcApiResponse<>(ResponseEnum.NETWORK_DATA_NULL.getCode(), "AcOpenH5AccountClient_login_authToken acApiResponse is null", null));
                    } else if (acApiResponse.getCode() == ResponseEnum.NET_ACCOUNT_EXPIRED.getCode()) {
                        AcLogUtil.d(TAG, "AcOpenH5AccountClient_login_authToken code is 4043,account expired,goto openLoginWeb");
                        AcOpenAccountTokenHelper.getInstance().openLoginWeb(context, appId, autoLogin, traceId, callback);
                    } else if (acApiResponse.isSuccess() && acApiResponse.getData() != null) {
                        AcLogUtil.d(TAG, "AcOpenH5AccountClient_login_authToken success and data not null");
                        callback.call(acApiResponse);
                    } else {
                        AcLogUtil.d(TAG, "AcOpenH5AccountClient_login_authToken fail,code = " + acApiResponse.getCode() + "--" + acApiResponse.getMsg());
                        // The server's code is kept while its message is prefixed with the step
                        // name, and the data is dropped.
                        callback.call(new AcApiResponse<>(acApiResponse.getCode(), "AcOpenH5AccountClient_login_authToken fail,msg " + acApiResponse.getMsg(), null));
                    }
                } else {
                    AcLogUtil.d(TAG, "AcOpenH5AccountClient_login cache accountToken is null,goto openLoginWeb");
                    AcOpenAccountTokenHelper.getInstance().openLoginWeb(context, appId, autoLogin, traceId, callback);
                }
            }
        });
    }

    @Override
    public void refreshToken(String traceId, @NonNull final AcCallback<AcApiResponse<AcAccountToken>> callback) {
        AcThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                AcLogUtil.i_ignore(TAG, "refreshToken invoke appId=" + appId + " traceId=" + traceId);
                // The app key is read from the appId's config on every refresh, so a config change
                // takes effect on the next call.
                callback.call(AcOpenAccountTokenHelper.getInstance().refreshAuthToken(mContext, appId, AcAccountManager.getConfig(appId).getAppKey(), traceId));
            }
        });
    }


    /**
     * A null isOversea is resolved through AcOpenAppUtil before the network utility's default
     * environment is set; every path returns true.
     */
    public boolean switchEnv(int supportEnv, @Nullable Boolean isOversea) {
        if (isOversea == null) {
            isOversea = AcOpenAppUtil.isOverseaOnePlus();
        }
        AcLogUtil.i(TAG, "switchEnv to " + supportEnv + isOversea);
        AcOpenNetworkUtil.getInstance(mContext).setDefaultEnv(isOversea);
        return true;
    }
}
