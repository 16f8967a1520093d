/*
 * Handles the "setNavigationBar" JS API call, which switches the page's navigation bar between
 * immersive and normal layout. handleJsApi reads isImmerseNavigation (default true). If it is
 * true, setImmerseNavigation installs a window-insets listener on the activity's decor view; if
 * false, cancelImmerseNavigation removes that listener, zeroes the decor padding and clears the
 * hide and immersive UI flags. Success is reported on both paths, even when immersion is
 * unsupported or the colour fails to parse.
 */
package com.platform.usercenter.bizuws.executor.other;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Insets;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.fragment.app.FragmentActivity;

import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.dalreren.perftest.AppLogger;
import com.dalreren.perftest.ImmerseUtils;
import com.dalreren.perftest.InsetsHelper;
import com.dalreren.perftest.JsApiMethod;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.JsApiPermission;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.platform.usercenter.basic.annotation.Keep;

@JsApiMethod(method = "setNavigationBar", product = "vip")
@JsApiPermission(score = 0)
@Keep
public class NavigationBarExecutor extends BaseJsApiExecutor {
    private static final String TAG = "NavigationBarExecutor";

    /**
     * 取消沉浸式导航栏
     */
    private void cancelImmerseNavigation(Activity activity) {
        // The listener is removed before the padding is zeroed, so an earlier immersive listener
        // cannot re-apply bottom padding on the next insets pass.
        activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
        activity.getWindow().getDecorView().setPadding(0, 0, 0, 0);

        View view = activity.getWindow().getDecorView();
        int vis = view.getSystemUiVisibility();
        // Clears only these four hide and immersive bits and keeps every other system UI flag the
        // view already had.
        vis &= ~(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        view.setSystemUiVisibility(vis);
    }

    /**
     * 设置沉浸式导航栏
     */
    private void setImmerseNavigation(Activity activity, ResponseWriter jsonReader) {
        if (ImmerseUtils.isSupported()) {
            // Defaults to white. A value such as "ff0000" becomes "#ff0000" before parsing, while
            // "#ff0000" is kept as it is.
            String navigationBgColor = jsonReader.getStringOrDefault("navigationBgColor", "ffffff");

            //颜色值缺少#前缀时补上
            navigationBgColor = navigationBgColor.startsWith("#") ? navigationBgColor : "#" + navigationBgColor;

            // Color.parseColor throws on an unparsable string. The catch only logs it and installs
            // no listener, so the layout stays unchanged.
            try {
                final int parseColor = Color.parseColor(navigationBgColor);
                activity.getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
                    // Reads the navigation bar inset even while the bar is hidden. The colour and
                    // padding branch runs only when that inset exceeds 48 pixels; otherwise the
                    // root padding is reset to zero.
                    Insets systemInset = insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());

                    if (systemInset.bottom > 48) {
                        //当H5需要设置沉浸式导航栏的时候，通过动态设置底部padding的方式调整布局位置
                        Window window = activity.getWindow();
                        View decorView = window.getDecorView();
                        window.setNavigationBarColor(parseColor);
                        decorView.setBackgroundColor(parseColor);
                        decorView.getRootView().setPadding(0, 0, 0, systemInset.bottom);
                    } else {
                        activity.getWindow().getDecorView().getRootView().setPadding(0, 0, 0, 0);
                    }

                    //设置导航栏部分的适配信息
                    InsetsHelper.adjustForInsets(activity, v);
                    return WindowInsets.CONSUMED;
                });
            } catch (Exception e) {
                AppLogger.errorThrowables(TAG, e);
            }
        }
    }

    @Override
    protected void handleJsApi(NavigationFragment fragment, ResponseWriter responseWriter, RouteInfo routeInfo) throws Throwable {
        boolean isImmerseNavigation = responseWriter.getBooleanOrDefault("isImmerseNavigation", true);
        FragmentActivity activity = fragment.getActivity();
        if (isImmerseNavigation) {
            setImmerseNavigation(activity, responseWriter);
        } else {
            cancelImmerseNavigation(activity);
        }
        invokeSuccess(routeInfo);
    }
}
