/*
 * Handles forbidScreenShot by setting or clearing FLAG_SECURE on the hosting activity's window,
 * then reports success. While the flag is set, Android blocks screenshots of that window.
 */
package com.platform.account.webview.executor;

import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Keep;

import com.dalreren.perftest.JsApiMethod;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;

@JsApiMethod(method = "forbidScreenShot", product = "vip")
@Keep
public class ScreenSecureExecutor extends BaseJsApiExecutor {

    private static final String TAG = "ScreenSecureExecutor";

    @Override
    protected void handleJsApi(NavigationFragment fragment, ResponseWriter payload, RouteInfo routeInfo) {
        // An absent isForbid defaults to false, so a call without it clears the flag and allows
        // screenshots again.
        boolean isForbid = payload.getBoolean("isForbid", false);
        Window window = fragment.getActivity().getWindow();
        if (isForbid) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        invokeSuccess(routeInfo);
    }

}
