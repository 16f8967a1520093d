/*
 * Handles the page's "invalidToken" call by logging the stored account out on a worker thread.
 * handleJsApi validates the activity, reads the trace id and hands the application context to
 * logout on the thread pool. logout sends the stored access and secondary tokens in a logout
 * request. Codes -200 and -201 clear local account data, broadcast the logout and are mapped to
 * success; any other code stays a failure. The page's answer is sent from the pool thread.
 */
package com.platform.usercenter.account.sdk.open.web.executor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalreren.perftest.JsPlugin;
import com.dalreren.perftest.RouteInfo;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;
import com.platform.usercenter.account.sdk.open.apis.AcOpenLogoutRequestImpl;
import com.platform.usercenter.account.sdk.open.broadcast.AcOpenAccountOperateReceiver;
import com.platform.usercenter.account.sdk.open.constants.AcOpenResponseEnum;
import com.platform.usercenter.account.sdk.open.helper.AcOpenAccountTokenHelper;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.common.util.AcLogUtil;
import com.platform.usercenter.common.util.AcThreadPoolUtils;

/**
 * <pre>
 *      JS API "invalidToken".
 *      Sends a logout request for the stored token on a worker thread.
 * </pre>
 */
@JsPlugin(product = "accountExternalSdk", method = "invalidToken")
@Keep
public class AcOpenInvalidTokenExecutor extends BaseJsApiExecutor {
    private static final String TAG = "invalidToken";

    /**
     * Sends the logout request. Codes -200 and -201 clear the local account and
     * broadcast the logout; any other code is returned as is.
     *
     * @param context context
     * @param traceId traceId
     * @return result
     */
    private AcApiResponse<String> logout(final Context context, String traceId) {
        AcOpenStorageHelper mHelper = AcOpenStorageHelper.getInstance(context);
        AcOpenAccountToken acOpenAccountToken = mHelper.getAcOpenAccountToken();
        // Without a stored token no request is sent, and a NOT_LOGIN_ERROR response is returned
        // instead.
        if (acOpenAccountToken == null) {
            return new AcApiResponse<>(AcOpenResponseEnum.NOT_LOGIN_ERROR.getCode(), "getAcOpenAccountToken is null", null);
        }
        // logoutRequest hands back the response directly, so this method blocks until it arrives;
        // handleJsApi calls it only from the thread pool.
        AcApiResponse rsp = AcOpenLogoutRequestImpl.logoutRequest(context,
                acOpenAccountToken.getAccessToken(),
                acOpenAccountToken.getSecondaryToken(), traceId);

        // Local cleanup happens before the broadcast, and the response is rewritten to the SUCCESS
        // code and remark while keeping the request's data.
        if (rsp.getCode() == -200 || rsp.getCode() == -201) {
            AcOpenAccountTokenHelper.getInstance().cleanAccountAndNetCache(context);
            AcLogUtil.e(TAG, "invalidToken");
            AcOpenAccountOperateReceiver.sendLogoutBroadcast(context, traceId);
            return new AcApiResponse<>(ResponseEnum.SUCCESS.getCode(), ResponseEnum.SUCCESS.getRemark(), (String) rsp.getData());
        }
        // Other codes keep the server's code and message but drop the data.
        return new AcApiResponse<>(rsp.getCode(), rsp.getMsg(), null);

    }

    @Override
    protected void handleJsApi(NavigationFragment fragment, ResponseWriter responseWriter, RouteInfo routeInfo) {
        final Activity activity = fragment.getActivity();
        // Checked before scheduling, because the worker task uses the application context.
        if (activity == null || activity.getApplicationContext() == null) {
            AcLogUtil.e(TAG, "activity or application is null");
            invokeFailed(routeInfo);
            return;
        }
        String traceId = "";
        if (activity.getIntent() != null) {
            traceId = activity.getIntent().getStringExtra("key_trace_id");
            if (TextUtils.isEmpty(traceId)) {
                traceId = "";
            }
        }
        AcLogUtil.i_ignore(TAG, "handleJsApi invoke traceId=" + traceId);
        String finalTraceId = traceId;
        // handleJsApi returns at once; invokeSuccess or invokeFailed runs later on the pool
        // thread, not the main thread.
        AcThreadPoolUtils.execute(() -> {
            AcApiResponse response = logout(activity.getApplicationContext(), finalTraceId);
            if (response.isSuccess()) {
                AcLogUtil.e(TAG, "isSuccess");
                invokeSuccess(routeInfo);
            } else {
                invokeFailed(routeInfo);
            }
        });
    }
}
