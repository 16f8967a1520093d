/*
 * Handles the "setToken" call from a web page by turning the page's "loginResp" JSON into a stored
 * login. handleJsApi reads the trace id from the activity's intent and the payload from the call,
 * then hands both to handleResult. handleResult parses and validates the result, sets the network
 * region, saves the token and account info, and sends a login-success broadcast. callbacks then
 * queues one background authorization per pending login page and passes each result to the
 * callbacks waiting on that page; both maps are shared through AcOpenWebViewHelper. The page is
 * answered as soon as those tasks are queued, not when they finish.
 */
package com.platform.usercenter.account.sdk.open.web.executor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.dalreren.perftest.BroadcastSender;
import com.dalreren.perftest.JsApiExecutorInfo;
import com.dalreren.perftest.JsonUtils;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.sdk.open.apis.bean.AcOpenLoginResult;
import com.platform.usercenter.account.sdk.open.helper.AcOpenAccountTokenHelper;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.account.sdk.open.utils.AcOpenNetworkUtil;
import com.platform.usercenter.account.sdk.open.web.AcOpenWebViewHelper;
import com.platform.usercenter.common.util.AcLogUtil;
import com.platform.usercenter.common.util.AcThreadPoolUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
@JsApiExecutorInfo(product = "accountExternalSdk", method = "setToken")
public class AcOpenSetTokenExecutor extends BaseJsApiExecutor {

    private static final String TAG = "AcOpenSetTokenExecutor";

    /**
     * Each loginPageMap entry maps a key to a list of biz ids. For each entry, one background task
     * calls authToken with that key and gives the same response to every biz id that has a
     * callback in the callbacks map. Each callback is removed after it is called so it fires once,
     * and the entry is removed when its task ends. For example, {"A": ["b1", "b2"]} with a
     * callback only for "b1" gives one authToken call for "A", one call to b1's callback, nothing
     * for "b2", and then "A" is removed. The method returns true once every task is queued, and
     * false only if walking the map or queuing throws.
     */
    private boolean callbacks(Context context, String deviceId, String idToken, String traceId) {
        ConcurrentHashMap<String, AcCallback> callbacks = AcOpenWebViewHelper.getInstance(context).getLoginSuccessCallbacks();
        ConcurrentHashMap<String, List<String>> loginPageMap = AcOpenWebViewHelper.getInstance(context).getLoginPageMap();
        try {
            // ConcurrentHashMap iterators are weakly consistent, so removals made by tasks already
            // running on other threads do not throw ConcurrentModificationException here.
            Iterator<Map.Entry<String, List<String>>> iterator = loginPageMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<String>> entry = iterator.next();
                AcLogUtil.i(TAG, "openLoginWeb_onSuccess Iterator id = " + entry.getKey());
                AcThreadPoolUtils.executeAsync(() -> {
                    AcLogUtil.i(TAG, "openLoginWeb_onSuccess start authToken");
                    AcApiResponse authRes = AcOpenAccountTokenHelper.getInstance().authToken(
                            context, entry.getKey(), deviceId, idToken, false, traceId);
                    for (String bizId : entry.getValue()) {
                        AcLogUtil.i(TAG, "callback invoke for bizid = " + entry.getKey());
                        // A biz id with no registered callback, or one whose callback another task
                        // has already taken, is skipped.
                        if (callbacks.get(bizId) != null) {
                            AcLogUtil.i(TAG,
                                    "login auth biz isSuccess = " + authRes.isSuccess());
                            callbacks.get(bizId).call(authRes);
                            callbacks.remove(bizId);
                        }
                    }
                    loginPageMap.remove(entry.getKey());
                });
                AcLogUtil.i(TAG, "openLoginWeb_onSuccess iterator.remove =" + entry.getKey());
            }
            return true;
        } catch (Exception e) {
            AcLogUtil.e(TAG, "openLoginWeb_onSuccess iterator error =" + e.getMessage());
            return false;
        }
    }


    /**
     * Any failure before storage answers the page with invokeFailed and leaves stored data
     * unchanged. After storage, the page's result depends only on whether callbacks managed to
     * queue its tasks.
     */
    private void handleResult(Context context, String loginResp, String mTraceId, RouteInfo routeInfo) {
        final AcOpenLoginResult loginResult = JsonUtils.fromJson(loginResp, AcOpenLoginResult.class);
        if (loginResult == null || loginResult.accountToken == null) {
            AcLogUtil.e(TAG, "setTokenExecutor_accountToken or loginResult= null");
            invokeFailed(routeInfo, "setTokenExecutor_accountToken = null");
            return;
        }
        // The region is applied from the result's country before the field checks below, so it
        // changes even when the result is rejected later.
        AcOpenNetworkUtil.getInstance(context).setRegion(loginResult.country);
        AcLogUtil.i(TAG, "setTokenExecutor_accountToken setRegion =" + loginResult.country);

        // The secondary token stays "" unless secondaryTokenMap has a non-null value under this
        // app's own package name.
        String secondaryToken = "";
        String currentPackageName = context.getPackageName();
        if (loginResult.secondaryTokenMap != null && loginResult.secondaryTokenMap.get(currentPackageName) != null) {
            secondaryToken = loginResult.secondaryTokenMap.get(currentPackageName);
        }
        AcLogUtil.i(TAG, "setTokenExecutor_accountToken_onSuccess secondaryToken has null" +
                (secondaryToken == null));
        //参数检查
        if (TextUtils.isEmpty(loginResult.ssoid)
                || TextUtils.isEmpty(loginResult.deviceId)
                || (loginResult.accountToken == null)
                || TextUtils.isEmpty(loginResult.accountToken.idToken)
                || TextUtils.isEmpty(loginResult.accountToken.accessToken)
                || TextUtils.isEmpty(loginResult.accountToken.refreshToken)) {

            // A result missing any one of ssoid, deviceId or the id, access or refresh token is
            // rejected as a whole. primaryToken and refreshTicket are not checked and are stored
            // as given.
            AcLogUtil.e(TAG, "setTokenExecutor_accountToken_onSuccess loginResult params(ssoid,deviceId,accountToken,idToken,accessToken,refreshToken) has null");
            invokeFailed(routeInfo, "setTokenExecutor_accountToken_onSuccess id++ is null");
            return;
        }
        AcOpenAccountToken accountToken = new AcOpenAccountToken(loginResult.ssoid,
                loginResult.accountToken.idToken,
                loginResult.accountToken.accessToken,
                loginResult.accountToken.refreshToken,
                secondaryToken,
                loginResult.primaryToken,
                loginResult.refreshTicket,
                loginResult.deviceId);
        // The token and the account info are both written before the login-success broadcast is
        // sent.
        AcOpenStorageHelper.getInstance(context).saveAccountToken(accountToken);
        AcLogUtil.i(TAG, "setTokenExecutor_accountToken_onSuccess saveAccountToken finish");

        long currentTime = System.currentTimeMillis();
        // Only the avatar, the two names, ssoid, country and the save time are filled in. The
        // other string fields are empty and the numeric field is 0.
        AcOpenAccountInfo acOpenAccountInfo = new AcOpenAccountInfo(
                loginResult.avatarUrl,
                loginResult.userName,
                loginResult.accountName,
                loginResult.ssoid,
                "",
                "",
                "",
                "",
                "",
                loginResult.country,
                0,
                "",
                currentTime
        );
        AcOpenStorageHelper.getInstance(context).saveAcOpenAccountInfo(
                acOpenAccountInfo);
        AcLogUtil.i(TAG, "setTokenExecutor_accountToken_onSuccess saveAcOpenAccountInfo finish");
        Intent intent = new Intent("com.account.open.action.broadcast.login_success");
        BroadcastSender.getInstance(context).send(intent);
        // The id token passed on is the one just saved, and it is used for every pending page's
        // authorization.
        if (callbacks(context, loginResult.deviceId, accountToken.getIdToken(), mTraceId)) {
            invokeSuccess(routeInfo);
        } else {
            invokeFailed(routeInfo);
        }
    }

    @Override
    protected void handleJsApi(NavigationFragment navigationFragment, ResponseWriter response, RouteInfo routeInfo) {
        try {
            FragmentActivity ac = navigationFragment.getActivity();
            if ((ac == null) || (ac.getApplicationContext() == null)) {
                AcLogUtil.e(TAG, "activity or application is null");
                invokeFailed(routeInfo);
                return;
            }
            // The trace id is "" when the intent or its "key_trace_id" extra is missing, so the
            // log and authToken never receive null.
            String mTraceId = "";
            Intent intent = ac.getIntent();
            if (intent != null) {
                mTraceId = intent.getStringExtra(
                        "key_trace_id");
                if (TextUtils.isEmpty(mTraceId)) {
                    mTraceId = "";
                }
            }
            AcLogUtil.i_ignore(TAG, "handleJsApi invoke traceId=" + mTraceId);
            // A missing "loginResp" parameter defaults to "", which fails here before any parsing.
            final String loginResp = response.getStringParam("loginResp", "");
            if (TextUtils.isEmpty(loginResp)) {
                invokeFailed(routeInfo, "loginResp is empty");
                return;
            }
            handleResult(ac, loginResp, mTraceId, routeInfo);
        } catch (Throwable e) {
            // Throwable is caught, so any error from parsing, storage or the broadcast reaches the
            // page as a failure carrying its message.
            AcLogUtil.e(TAG, "handleJsApi failed! exception:" + e.getMessage());
            invokeFailed(routeInfo, e.getMessage());
        }
    }

}
