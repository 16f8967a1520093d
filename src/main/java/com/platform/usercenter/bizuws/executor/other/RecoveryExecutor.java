/*
 * Handles the "recover" JS API call. handleJsApi reads snackBarLinkUrl, buildParam turns the other
 * page parameters into a RecoverParam, and executeInner hands that to MbaAgent.recover. Each
 * callback result goes back to the page through invokeSuccess: a plain success in onSuccess, or a
 * JSON object with code and msg built by invokeBusinessFail for failures and loading states. When
 * the loading code is 5501, a dialog is shown and snackBarLinkUrl is opened as an intent URI
 * before that report.
 */
package com.platform.usercenter.bizuws.executor.other;

import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.dalreren.perftest.AppLogger;
import com.dalreren.perftest.DialogUtils;
import com.dalreren.perftest.JsApiMethod;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.JsApiPermission;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.dalreren.perftest.StringUtils;
import com.platform.usercenter.account.mba.IResultCallback;
import com.platform.usercenter.account.mba.MbaAgent;
import com.platform.usercenter.account.mba.entity.RecoverParam;
import com.platform.usercenter.account.mba.entity.RecoverTypeEnum;
import com.platform.usercenter.account.router.util.RouterIntentUtil;
import com.platform.usercenter.account.router.wrapper.IntentWrapper;
import com.platform.usercenter.basic.annotation.Keep;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

@JsApiMethod(method = "recover", product = "vip")
@JsApiPermission(score = 0)
@Keep
public class RecoveryExecutor extends BaseJsApiExecutor {
    private static final String TAG = "RecoveryExecutor";

    @NonNull
    private RecoverParam buildParam(@NonNull NavigationFragment fragment, @NonNull ResponseWriter jsonReader) {
        // Defaults are snackBarDuration 2000, minVersion 0 and autoOpen false. type and pkg have
        // no default, and pkg overrides the RecoverParam's value only when it is non-empty.
        int snackBarDuration = jsonReader.getIntOrDefault("snackBarDuration", 2000);
        int minVersion = jsonReader.getIntOrDefault("minVersion", 0);
        String type = jsonReader.getString("type");
        String pkg = jsonReader.getString("pkg");
        boolean isAutoOpen = jsonReader.getBooleanOrDefault("isAutoOpen", false);
        // The type string is mapped through RecoverTypeEnum and sent together with the root view
        // of the fragment's WebView.
        RecoverParam param = new RecoverParam(RecoverTypeEnum.getEnumByTypeString(type),
            snackBarDuration, minVersion, fragment.getWebView(WebView.class).getRootView());
        param.autoOpen = isAutoOpen;
        if (!StringUtils.isEmpty(pkg)) {
            param.pkg = pkg;
        }
        return param;
    }

    /**
     * 打开目标应用链接
     */
    private void openTargetUrl(NavigationFragment fragment, String targetUrl) {
        try {
            // The link is parsed with Intent.URI_INTENT_SCHEME, so an "intent:...#Intent;...;end"
            // string is read as an intent. A malformed URI is logged and nothing opens.
            Intent appEntranceIntent = IntentWrapper.parseUriSecurity(fragment.getActivity(), targetUrl, Intent.URI_INTENT_SCHEME);
            RouterIntentUtil.openInstalledApp(fragment.getActivity(), appEntranceIntent, null);
        } catch (URISyntaxException e) {
            AppLogger.errorThrowables(TAG, e);
        }
    }

    protected void executeInner(@NonNull final NavigationFragment fragment, @NonNull final RecoverParam param,
        final String snackBarLinkUrl, @NonNull final RouteInfo routeInfo) {
        // A SNACK_BAR_GUIDE recovery needs a link to open. Without one it fails early with code
        // 4444, and MbaAgent is never called.
        if (param.recoverTypeEnum == RecoverTypeEnum.SNACK_BAR_GUIDE && StringUtils.isEmpty(snackBarLinkUrl)) {
            invokeBusinessFail(routeInfo, 4444, "snackBarLinkUrl must not be empty");
            return;
        }
        MbaAgent.recover(fragment.getActivity(), param, new IResultCallback() {
            @Override
            public void onLoading(int code, String msg) {
                if (code == 5501) {
                    //弹窗
                    DialogUtils.show(fragment.getActivity(), msg);

                    //跳转目标链接
                    openTargetUrl(fragment, snackBarLinkUrl);
                }
                // Runs for every loading code, including 5501, so each onLoading call sends a code
                // and msg result to the page.
                invokeBusinessFail(routeInfo, code, msg);
            }

            @Override
            public void onFail(int errCode, String page) {
                invokeBusinessFail(routeInfo, errCode, page);
            }

            @Override
            public void onSuccess() {
                invokeSuccess(routeInfo);
            }
        });
    }

    /**
     * 处理恢复接口
     */
    @Override
    protected void handleJsApi(NavigationFragment fragment, ResponseWriter jsonReader, RouteInfo routeInfo) throws Throwable {
        final String snackBarLinkUrl = jsonReader.getString("snackBarLinkUrl");
        final RecoverParam param = buildParam(fragment, jsonReader);
        executeInner(fragment, param, snackBarLinkUrl, routeInfo);
    }

    /**
     * 业务失败推送
     */
    public void invokeBusinessFail(RouteInfo routeInfo, int errCode, String page) {
        //不走异常逻辑，统一走成功回调
        JSONObject errorResponse = new JSONObject();
        // The result is sent through invokeSuccess with a body such as
        // {"code":4444,"msg":"snackBarLinkUrl must not be empty"}. If put throws, the exception is
        // only logged and the object built so far is still sent.
        try {
            errorResponse.put("code", errCode);
            errorResponse.put("msg", page);
        } catch (JSONException e) {
            AppLogger.errorThrowables(TAG, e);
        }
        invokeSuccess(routeInfo, errorResponse);
    }
}
