/*
 * Wraps an AcOpenH5AccountClient built from the same context and appId, and serves the account
 * client interface through it. getAccountInfo, getAccountTokenAsync, login, refreshOldToken and
 * refreshToken first ask the shared AcOpenAccountTokenHelper singleton to convert the stored
 * account token. On convertComplete they hand off to the wrapped client; login may instead answer
 * from a cached auth token, and refreshOldToken refreshes through the helper and rebuilds the
 * token from storage. On convertFail they report CONVERT_ERROR with the helper's message. These
 * calls open a trace chain under a fresh trace id, add nodes to it, and close it after the
 * caller's callback runs; the other methods just forward with a fresh trace id.
 */
package com.platform.usercenter.account.sdk.open.client;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.dalreren.perftest.JsonUtils;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.bean.AcLoginParam;
import com.platform.usercenter.account.ams.clients.IAcAccountClient;
import com.platform.usercenter.account.ams.ipc.AcAccountInfo;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;
import com.platform.usercenter.account.ams.trace.AcChainManager;
import com.platform.usercenter.account.ams.trace.AcTraceHelper;
import com.platform.usercenter.account.sdk.open.constants.AcOpenConstant;
import com.platform.usercenter.account.sdk.open.constants.AcOpenResponseEnum;
import com.platform.usercenter.account.sdk.open.helper.AcOpenAccountTokenHelper;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAuthToken;
import com.platform.usercenter.account.sdk.open.utils.AcOpenAppUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenRequestUtil;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Account client that converts the stored account token before delegating to {@link AcOpenH5AccountClient}.
 */
public class AcOpenConvertAccountClient implements IAcAccountClient {

    private static final String TAG = "AcOpenConvertAccountClient";

    /**
     * Used for chain nodes, storage lookups and helper calls in every method except login, which
     * uses the application context of the context passed to it instead.
     */
    private final Context mContext;

    private final String appId;
    /**
     * Does the actual account work; created once in the constructor with the same context and
     * appId, and handed each call's trace id so its own records join that call's chain.
     */
    private final AcOpenH5AccountClient acOpenH5AccountClient;

    /**
     * Builds the wrapped client right away, so it exists for as long as this client does.
     */
    public AcOpenConvertAccountClient(Context mContext, String appId) {
        this.mContext = mContext;
        this.appId = appId;
        acOpenH5AccountClient = new AcOpenH5AccountClient(mContext, appId);
    }

    /**
     * Conversion runs on every call before the account info is read, so callers always see info
     * based on the converted token.
     */
    @Override
    public void getAccountInfo(@NonNull AcCallback<AcApiResponse<AcAccountInfo>> callback) {
        final String traceId = AcTraceHelper.createTraceId();
        AcLogUtil.i_ignore(TAG, "getAccountInfo invoke appId=" + appId + "traceId=" + traceId);
        // The chain has to exist before the start node below is added under the same trace id.
        AcChainManager.createChain(traceId, appId, "0");
        AcChainManager.addChainNode(traceId, mContext, new HashMap<>(), System.currentTimeMillis(),
                System.currentTimeMillis(), "AcOpenConvertAccountClient_getAccountInfo", "start", null, null, null);
        // Both the success path and the convertFail path finish through this wrapper. The caller's
        // callback runs first, then the chain closes with a flag that is true when the response is
        // null or not successful.
        AcCallback<AcApiResponse<AcAccountInfo>> innerCallback = response -> {
            callback.call(response);
            AcOpenAppUtil.closeChain(traceId, mContext, response == null || !response.isSuccess());
        };
        AcOpenAccountTokenHelper.getInstance()
                .convertAccountToken(mContext, appId, traceId, new AcOpenAccountTokenHelper.ConvertCallback() {
                    @Override
                    public void convertComplete(boolean needConvert) {
                        AcLogUtil.d(TAG, "getAccountInfo convertComplete" + " needConvert=" + needConvert);
                        AcChainManager.addChainNode(traceId, mContext, new HashMap<>(), System.currentTimeMillis(),
                                System.currentTimeMillis(), "AcOpenConvertAccountClient_getAccountInfo", null, null, null,
                                null);
                        // The same trace id is passed on, so the wrapped client's steps land in
                        // this call's chain.
                        acOpenH5AccountClient.getAccountInfo(traceId, innerCallback);
                    }

                    @Override
                    public void convertFail(AcApiResponse<AcAccountToken> response) {
                        AcLogUtil.d(TAG, "getAccountInfo convertFail" + " convertFail" + "," + "code="
                                + response.getCode() + "msg=" + response.getMsg());
                        AcChainManager.addChainNode(traceId, mContext, new HashMap<>(), System.currentTimeMillis(),
                                System.currentTimeMillis(), "AcOpenConvertAccountClient_getAccountInfo", "end", null,
                                response.toString(), false);
                        // The helper's error code is replaced by CONVERT_ERROR, but its message is
                        // kept; the data is null.
                        innerCallback.call(new AcApiResponse<>(AcOpenResponseEnum.CONVERT_ERROR.getCode(),
                                response.getMsg(), null));
                    }
                });
    }

    /**
     * Synchronous and without conversion: it opens a chain, takes the wrapped client's token and
     * closes the chain. The failure flag is true when the response is null or not successful. The
     * response is returned unchanged.
     */
    @NonNull
    @Override
    public AcApiResponse<AcAccountToken> getAccountToken() {
        final String traceId = AcTraceHelper.createTraceId();
        AcChainManager.createChain(traceId, appId, "0");
        AcApiResponse<AcAccountToken> accountToken = acOpenH5AccountClient.getAccountToken(traceId);
        AcOpenAppUtil.closeChain(traceId, mContext, accountToken == null || !accountToken.isSuccess());
        return accountToken;
    }

    /**
     * Same flow as getAccountInfo, but convertComplete adds no middle chain node before handing
     * off.
     */
    @Override
    public void getAccountTokenAsync(@NonNull AcCallback<AcApiResponse<AcAccountToken>> callback) {
        final String traceId = AcTraceHelper.createTraceId();
        AcLogUtil.i_ignore(TAG, "getAccountTokenAsync invoke appId=" + appId + "traceId=" + traceId);
        AcChainManager.createChain(traceId, appId, "0");
        AcChainManager.addChainNode(traceId, mContext, new HashMap<>(), System.currentTimeMillis(),
                System.currentTimeMillis(), "AcOpenConvertAccountClient_getAccountTokenAsync", "start", null, null,
                null);
        AcCallback<AcApiResponse<AcAccountToken>> innerCallback = response -> {
            callback.call(response);
            // A null response counts as failed, so closeChain still runs instead of throwing on
            // isSuccess().
            boolean failed = response == null || !response.isSuccess();
            AcOpenAppUtil.closeChain(traceId, mContext, failed);
        };
        AcOpenAccountTokenHelper.getInstance()
                .convertAccountToken(mContext, appId, traceId, new AcOpenAccountTokenHelper.ConvertCallback() {
                    @Override
                    public void convertComplete(boolean needConvert) {
                        AcLogUtil.d(TAG, "getAccountTokenAsync convertComplete" + " needConvert=" + needConvert);

                        acOpenH5AccountClient.getAccountTokenAsync(traceId, innerCallback);
                    }

                    @Override
                    public void convertFail(AcApiResponse<AcAccountToken> response) {
                        AcLogUtil.d(TAG,
                                "getAccountTokenAsync convertFail" + " convertFail" + "," + "code=" + response.getCode()
                                        + "msg=" + response.getMsg());
                        // Unlike getAccountInfo, the last argument here is taken from the helper's
                        // response rather than a fixed false.
                        AcChainManager.addChainNode(traceId, mContext, new HashMap<>(), System.currentTimeMillis(),
                                System.currentTimeMillis(), "AcOpenConvertAccountClient_getAccountTokenAsync", "end",
                                null, response.toString(), response.isSuccess());
                        innerCallback.call(new AcApiResponse<>(AcOpenResponseEnum.CONVERT_ERROR.getCode(),
                                response.getMsg(), null));
                    }
                });
    }

    /**
     * Opens no chain and runs no conversion; the trace id is only logged and passed to the wrapped
     * client.
     */
    @Override
    public void getH5Token(@NonNull AcCallback<AcApiResponse<AcAccountToken>> callback2) {
        final String traceId = AcTraceHelper.createTraceId();
        AcLogUtil.i_ignore(TAG, "getH5Token invoke appId=" + appId + "traceId=" + traceId);
        // Forwards each response to the caller unchanged.
        AcCallback<AcApiResponse<AcAccountToken>> callback = response -> callback2.call(response);
        acOpenH5AccountClient.getH5Token(traceId, callback);
    }

    /**
     * Logs nothing and opens no chain; the fresh trace id goes only to the wrapped client's
     * lookup.
     */
    @NonNull
    @Override
    public AcApiResponse<String> getId() {
        final String traceId = AcTraceHelper.createTraceId();
        return acOpenH5AccountClient.getId(traceId);
    }

    /**
     * Same as getH5Token: no conversion and no chain, only a logged trace id and a forwarding
     * callback.
     */
    @Override
    public void getSdkToken(@NonNull AcCallback<AcApiResponse<AcAccountToken>> callback2) {
        final String traceId = AcTraceHelper.createTraceId();
        AcLogUtil.i_ignore(TAG, "getSdkToken invoke appId=" + appId + "traceId=" + traceId);
        AcCallback<AcApiResponse<AcAccountToken>> callback = response -> callback2.call(response);
        acOpenH5AccountClient.getSdkToken(traceId, callback);
    }

    /**
     * Answered by the wrapped client alone, with no conversion step first.
     */
    @Override
    public boolean isTokenExist() {
        final String traceId = AcTraceHelper.createTraceId();
        return acOpenH5AccountClient.isTokenExist(traceId);
    }

    /**
     * Conversion and storage use the application context of the passed context, while the wrapped
     * login call gets the passed context itself, presumably so a page can be shown from it.
     */
    @Override
    public void login(@NonNull final Context context, final boolean isShowPage,
            @NonNull AcCallback<AcApiResponse<AcAccountToken>> callback2) {
        final String traceId = AcTraceHelper.createTraceId();
        AcChainManager.createChain(traceId, appId, "0");
        AcChainManager.addChainNode(traceId, mContext, new HashMap<>(), System.currentTimeMillis(),
                System.currentTimeMillis(), "AcOpenConvertAccountClient_login", "start", null, null, null);
        AcLogUtil.i_ignore(TAG, "login invoke appId=" + appId + "traceId=" + traceId);
        AcCallback<AcApiResponse<AcAccountToken>> innerCallback = response -> {
            callback2.call(response);
            // The chain is closed with a fixed true whatever the response holds.
            AcOpenAppUtil.closeChain(traceId, mContext, true);
        };
        AcOpenAccountTokenHelper.getInstance()
                .convertAccountToken(context.getApplicationContext(), appId, traceId,
                        new AcOpenAccountTokenHelper.ConvertCallback() {
                    @Override
                    public void convertComplete(boolean needConvert) {
                        AcLogUtil.d(TAG, "login_convertComplete" + " needConvert=" + needConvert);
                        // Only when conversion reports needConvert does it look for a stored auth
                        // token for this appId. When needConvert is false it goes straight to the
                        // wrapped login.
                        if (needConvert) {
                            AcOpenStorageHelper instance = AcOpenStorageHelper.getInstance(
                                    context.getApplicationContext());
                            AcOpenAuthToken acOpenAuthToken = instance.getAcOpenAuthToken(appId);
                            // The chain node records a fixed marker saying whether a stored auth
                            // token exists.
                            String dataMsg = acOpenAuthToken == null ? "acOpenAuthToken is null"
                                    : "acOpenAuthToken not null";
                            AcChainManager.addChainNode(traceId, mContext, new HashMap<>(), System.currentTimeMillis(),
                                    System.currentTimeMillis(), "AcOpenConvertAccountClient_login", "start", null,
                                    dataMsg, null);
                            if (acOpenAuthToken != null) {
                                // A cached auth token exists: return it directly
                                AcLogUtil.w(TAG, "login_convertComplete" + " cache AcOpenAuthToken not null");
                                // Maps the stored record into the token in constructor order:
                                // access token, device id, id, brand, country, idc.
                                AcAccountToken acAccountTokenLocal = new AcAccountToken(
                                        acOpenAuthToken.getAccessToken(), acOpenAuthToken.getDeviceId(),
                                        acOpenAuthToken.getId(), acOpenAuthToken.getBrand(),
                                        acOpenAuthToken.getCountry(), acOpenAuthToken.getIdc());
                                // The reply is built from ResponseEnum.SUCCESS. The return below
                                // skips the wrapped login entirely, so no login page is shown on
                                // this path.
                                innerCallback.call(new AcApiResponse<>(ResponseEnum.SUCCESS.getCode(),
                                        ResponseEnum.SUCCESS.getRemark(), acAccountTokenLocal));
                                return;
                            }
                        }
                        // Reached when needConvert is false, or when it is true but no auth token
                        // is stored for this appId.
                        AcLogUtil.d(TAG, "login_" + " not needConvert or convert fail,goto super.login");
                        acOpenH5AccountClient.login(traceId, context, isShowPage, innerCallback);
                    }

                    @Override
                    public void convertFail(AcApiResponse<AcAccountToken> response) {
                        // Unlike the other methods, this failure path adds no chain node before
                        // replying.
                        AcLogUtil.d(TAG,
                                "login convertFail" + " convertFail" + "," + "code=" + response.getCode() + "msg="
                                        + response.getMsg());
                        innerCallback.call(new AcApiResponse<>(AcOpenResponseEnum.CONVERT_ERROR.getCode(),
                                response.getMsg(), null));
                    }
                });
    }

    /**
     * The login parameter is ignored; this behaves exactly like login with the same context, page
     * flag and callback.
     */
    @Override
    public void loginWithParam(@NonNull Context context, boolean isShowPage, @Nullable AcLoginParam loginParam,
            @NonNull AcCallback<AcApiResponse<AcAccountToken>> callback) {
        AcLogUtil.i(TAG, "not support login with param, just common login");
        login(context, isShowPage, callback);
    }

    /**
     * Not part of the interface. Its chain nodes are labeled under the AcOpenAccountManager prefix
     * rather than this class's name.
     */
    public void refreshOldToken(@NonNull AcCallback<AcApiResponse<AcAccountToken>> callback) {
        final String traceId = AcTraceHelper.createTraceId();
        AcLogUtil.i_ignore(TAG, "refreshOldToken invoke traceId=" + traceId);
        AcChainManager.createChain(traceId, appId, "0");
        AcChainManager.addChainNode(traceId, mContext, new HashMap<>(), System.currentTimeMillis(),
                System.currentTimeMillis(), "AcOpenAccountManager_refreshOldToken", "start", null, null, null);
        AcCallback<AcApiResponse<AcAccountToken>> innerCallback = response -> {
            callback.call(response);
            // As in login, the chain is closed with a fixed true.
            AcOpenAppUtil.closeChain(traceId, mContext, true);
        };
        AcOpenAccountTokenHelper.getInstance()
                .convertAccountToken(mContext, appId, traceId, new AcOpenAccountTokenHelper.ConvertCallback() {
                    @Override
                    public void convertComplete(boolean needConvert) {
                        AcLogUtil.d(TAG, "refreshOldToken convertComplete" + " needConvert=" + needConvert);
                        // The refresh is called in line inside convertComplete, so it runs on
                        // whatever thread the helper uses to deliver that callback.
                        AcApiResponse response = AcOpenAccountTokenHelper.getInstance()
                                .refreshAccountToken(mContext, traceId);
                        AcAccountToken acAccountToken = null;
                        // Only a successful refresh reads the stored account token. On failure
                        // acAccountToken stays null, and the refresh code and message are passed
                        // on with null data.
                        if (response.isSuccess()) {
                            AcOpenAccountToken acOpenAccountToken = AcOpenStorageHelper.getInstance(
                                    mContext).getAcOpenAccountToken();
                            // A missing record or an empty secondary token ends the call with
                            // REFRESH_OLD_TOKEN_ERROR. The return skips the end chain node.
                            if (acOpenAccountToken == null || TextUtils.isEmpty(
                                    acOpenAccountToken.getSecondaryToken())) {
                                AcLogUtil.d(TAG, "refreshOldToken convertComplete acOpenAccountToken is null");
                                innerCallback.call(
                                        new AcApiResponse<>(AcOpenResponseEnum.REFRESH_OLD_TOKEN_ERROR.getCode(),
                                                AcOpenResponseEnum.REFRESH_OLD_TOKEN_ERROR.getRemark(), null));
                                return;
                            }
                            // Brand, country and idc come from parsing the id token into a map; a
                            // key the map lacks gives null for that field.
                            Map<String, String> accountIdMap = AcOpenRequestUtil.parseAccountIdToken(
                                    acOpenAccountToken.getIdToken());
                            // The secondary token fills the access-token slot and the ssoid fills
                            // the id slot.
                            acAccountToken = new AcAccountToken(acOpenAccountToken.getSecondaryToken(),
                                    acOpenAccountToken.getDeviceId(), acOpenAccountToken.getSsoid(),
                                    accountIdMap.get("brand"), accountIdMap.get("country"),
                                    accountIdMap.get(AcOpenConstant.STR_IDC));
                        }
                        // The response text is recorded only when no token was built, that is,
                        // when the refresh failed.
                        String dataMsg = acAccountToken == null ? response.toString() : null;
                        AcChainManager.addChainNode(traceId, mContext, new HashMap<>(), System.currentTimeMillis(),
                                System.currentTimeMillis(), "AcOpenAccountManager_refreshOldToken", "end", null,
                                dataMsg, true);
                        // Code and message come from the refresh response on both success and
                        // failure; only the data differs.
                        innerCallback.call(new AcApiResponse<>(response.getCode(), response.getMsg(), acAccountToken));
                    }

                    @Override
                    public void convertFail(AcApiResponse<AcAccountToken> response) {
                        AcLogUtil.d(TAG,
                                "refreshOldToken convertFail" + " convertFail" + "," + "code=" + response.getCode()
                                        + "msg=" + response.getMsg());
                        AcChainManager.addChainNode(traceId, mContext, new HashMap<>(), System.currentTimeMillis(),
                                System.currentTimeMillis(), "AcOpenAccountManager_refreshOldToken", "end", null,
                                response.toString(), true);
                        innerCallback.call(new AcApiResponse<>(AcOpenResponseEnum.CONVERT_ERROR.getCode(),
                                response.getMsg(), null));
                    }
                });
    }

    /**
     * Marked for worker threads. After conversion it hands off to the wrapped client's refresh,
     * and it reports CONVERT_ERROR when conversion fails.
     */
    @Override
    @WorkerThread
    public void refreshToken(@NonNull AcCallback<AcApiResponse<AcAccountToken>> callback) {
        final String traceId = AcTraceHelper.createTraceId();
        AcChainManager.createChain(traceId, appId, "0");
        AcChainManager.addChainNode(traceId, mContext, new HashMap<>(), System.currentTimeMillis(),
                System.currentTimeMillis(), "AcOpenConvertAccountClient_refreshToken", "start", null, null, null);
        AcLogUtil.i_ignore(TAG, "refreshToken invoke appId=" + appId + "traceId=" + traceId);
        AcCallback<AcApiResponse<AcAccountToken>> innerCallback = response -> {
            callback.call(response);
            // As in login, the chain is closed with a fixed true whatever the response holds.
            AcOpenAppUtil.closeChain(traceId, mContext, true);
        };
        AcOpenAccountTokenHelper.getInstance()
                .convertAccountToken(mContext, appId, traceId, new AcOpenAccountTokenHelper.ConvertCallback() {
                    @Override
                    public void convertComplete(boolean needConvert) {
                        AcLogUtil.d(TAG, "refreshToken convertComplete" + " needConvert=" + needConvert);
                        // No middle chain node is added here; the wrapped client gets the same
                        // trace id and the wrapper callback.
                        acOpenH5AccountClient.refreshToken(traceId, innerCallback);
                    }

                    @Override
                    public void convertFail(AcApiResponse<AcAccountToken> response) {
                        AcLogUtil.d(TAG,
                                "refreshToken convertFail" + " convertFail" + "," + "code=" + response.getCode()
                                        + "msg=" + response.getMsg());
                        AcChainManager.addChainNode(traceId, mContext, new HashMap<>(), System.currentTimeMillis(),
                                System.currentTimeMillis(), "AcOpenConvertAccountClient_refreshToken", "start", null,
                                response.toString(), false);
                        // The helper's code is replaced by CONVERT_ERROR while its message is
                        // kept, matching the other conversion failures.
                        innerCallback.call(new AcApiResponse<>(AcOpenResponseEnum.CONVERT_ERROR.getCode(),
                                response.getMsg(), null));
                    }
                });
    }

    /**
     * Forwarded directly to the wrapped client, with no trace id, chain or conversion.
     */
    @Override
    public boolean switchEnv(int env, @Nullable Boolean isCover) {
        return acOpenH5AccountClient.switchEnv(env, isCover);
    }
}
