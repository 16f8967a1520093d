/*
 * Builds a WebView that shows server-supplied captcha HTML and turns the page's verdict into
 * callbacks; it also launches the activity that hosts the captcha. The page reports through
 * JavaScript prompt(). The WebChromeClient hands the prompt text to dispatchResult, which parses
 * it as JSON and calls the VerifyCallback's success or failure method. newCaptchaView creates the
 * WebView, optionally on a credential-protected storage context, and loadCaptchaHtml configures it
 * in a fixed order that ends with loading the HTML. The launch methods pack the HTML, dialog size,
 * flags and a Messenger wrapping the caller's Handler into an Intent. Results come back as
 * Messages with what = 111 holding a UCCaptchaVerifyResult.
 */
package com.platform.usercenter.sdk.captcha;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalreren.perftest.ContextWrapperCompat;
import com.dalreren.perftest.DebugFlags;
import com.dalreren.perftest.JsonHelper;
import com.oplus.compat.utils.util.UnSupportedApiVersionException;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class UCVerifyCaptcha {
    /**
     * Created lazily by getInstance. reset sets it back to null, so the next call builds a fresh
     * instance with a new webViewClient.
     */
    private static UCVerifyCaptcha instance;

    public static UCVerifyCaptcha getInstance() {
        // The version line is logged on every call, not only the first.
        Log.i("UCVerifyCaptcha", "captcha sdk version = 2.2.6");
        if (instance == null) {
            instance = new UCVerifyCaptcha();
        }
        return instance;
    }

    private UCVerifyCaptcha() {
    }

    //服务端返回的验证码校验结果
    public static final class UCCaptchaVerifyResult implements Parcelable {
        /**
         * success comes from the page's JSON or is set to false by the sender. failReason names
         * the failure kind (cancel, check error, parameter error). result holds the raw JSON on
         * success.
         */
        public boolean success;
        public String failReason;
        public String result;

        /**
         * Returns null for empty input or for text that is not a JSON object. Otherwise it returns
         * a result whose success and result fields are read from those keys through JsonHelper,
         * with failReason left null.
         */
        public static UCCaptchaVerifyResult parseFromJson(String json) {
            UCCaptchaVerifyResult result = null;
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonO = new JSONObject(json);
                    result = new UCCaptchaVerifyResult();
                    result.success = JsonHelper.getBoolean(jsonO, "success");
                    result.result = JsonHelper.getString(jsonO, "result");

                } catch (JSONException e) {
                    Log.e("UCVerifyCaptcha", e.getMessage());
                }
            }
            return result;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "UCCaptchaVerifyResult{" +
                "success=" + success +
                ", failReson='" + failReason + '\'' +
                ", result='" + result + '\'' +
                '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (flag byte, then failReason, then result) must match the Parcel
            // constructor's read order, or the fields come back shifted.
            dest.writeByte(this.success ? (byte) 1 : (byte) 0);
            dest.writeString(this.failReason);
            dest.writeString(this.result);
        }

        public UCCaptchaVerifyResult() {
        }

        protected UCCaptchaVerifyResult(Parcel in) {
            // Any non-zero byte reads back as true.
            this.success = in.readByte() != 0;
            this.failReason = in.readString();
            this.result = in.readString();
        }

        public static final Creator<UCCaptchaVerifyResult> CREATOR = new Creator<UCCaptchaVerifyResult>() {
            @Override
            public UCCaptchaVerifyResult createFromParcel(Parcel source) {
                return new UCCaptchaVerifyResult(source);
            }

            @Override
            public UCCaptchaVerifyResult[] newArray(int size) {
                return new UCCaptchaVerifyResult[size];
            }
        };
    }

    // 验证码校验结果回调接口
    public interface VerifyCallback {

        // 验证码验证失败
        void onVerifyFail();

        // 验证码验证成功；result 返回服务端校验结果json 字符串
        void onVerifySuccess(String result);
    }

    /**
     * Example: the message {"success":true,"result":"x"} parses with success true, so
     * onVerifySuccess receives the whole original message string. An empty message, text that does
     * not parse, or success false all lead to onVerifyFail. A null callback makes every case a
     * no-op.
     */
    private void dispatchResult(String msg, VerifyCallback verifyCallback) {
        if (!TextUtils.isEmpty(msg)) {
            UCCaptchaVerifyResult captchaVerifyResult = UCCaptchaVerifyResult.parseFromJson(msg);
            if (captchaVerifyResult != null && captchaVerifyResult.success) {
                if (verifyCallback != null) {
                    verifyCallback.onVerifySuccess(msg);
                }
            } else {
                if (verifyCallback != null) {
                    verifyCallback.onVerifyFail();
                }
            }
        } else {
            if (verifyCallback != null) {
                verifyCallback.onVerifyFail();
            }
        }
    }

    public static void reset() {
        instance = null;
    }

    /**
     * Shared by every WebView this instance creates. Each override only defers to the default
     * WebViewClient behaviour.
     */
    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    };

    //配置WebView的基本设置

    private void configureWebView(WebView webView, VerifyCallback callback) {
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setFadingEdgeLength(0);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);

        // Returning true consumes every long press, so the WebView's own long-press handling does
        // not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //拦截长按事件
                return true;
            }
        });
    }
    //设置WebViewClient和WebChromeClient（处理JS回调）

    private void setupWebClients(WebView webView, VerifyCallback callback) {
        webView.setWebViewClient(webViewClient);
        // A new WebChromeClient is made for each WebView, so it captures that view's callback.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                if (DebugFlags.enabled) {
                    Log.e("UCVerifyCaptcha", "onJsPrompt message : " + message);
                }
                // The page signals its verdict by calling prompt(), and the prompt text is the
                // result JSON.
                dispatchResult(message, callback);
                // Cancelling the JsPromptResult and returning true handles the prompt without
                // showing a dialog, and the page's prompt() gets no value back.
                result.cancel();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }
    //应用WebSettings的详细配置

    private void applyWebSettings(WebSettings settings, WebView webView, String html) {
        settings.setLoadsImagesAutomatically(true);
        try {
            // The method is looked up by reflection and invoked to remove the JavaScript interface
            // with that name. Any exception, such as the method being absent, is only logged and
            // setup continues.
            Method method = webView.getClass().getMethod("removeJavascriptInterface", String.class);
            if (method != null) {
                method.invoke(webView, "searchBoxJavaBridge_");
            }
        } catch (Exception e) {
            Log.e("UCVerifyCaptcha", e.getMessage());
        }

        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript is enabled before the load below, so the page's scripts, including its
        // prompt() call, can run.
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // setForceDark exists only from API 29, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            settings.setForceDark(WebSettings.FORCE_DARK_AUTO);
        }
        // Loading is the last step, so every setting above is in place first. The HTML is loaded
        // from the string with an empty base URL and no history URL.
        webView.loadDataWithBaseURL("", html, "text/html", "utf-8", null);
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    //加载页面的控件


    public View newCaptchaView(Activity activity, String html, int height, final VerifyCallback callback) {
        // Same as newCaptchaViewWithStorage with the normal storage context.
        return newCaptchaViewWithStorage(activity, html, height, callback, false);
    }

    public View newCaptchaViewWithStorage(Activity activity, String html, int height, final VerifyCallback callback, boolean defaultToDeviceProtectedStorage) {
        Context context = activity;
        // A null activity returns null without creating anything, so callers must handle a null
        // view.
        if (context == null) {
            Log.e("UCVerifyCaptcha", "activity context is null");
            return null;
        }
        if (defaultToDeviceProtectedStorage) {
            Log.e("UCVerifyCaptcha", "need defaultToDeviceProtectedStorage");
            try {
                // From API 34 the credential-protected context comes from the wrapper Context
                // class; below that it comes from ContextWrapperCompat.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    com.oplus.wrapper.content.Context wrapperContext = new com.oplus.wrapper.content.Context(context);
                    context = wrapperContext.createCredentialProtectedStorageContext();
                } else {
                    context = ContextWrapperCompat.createCredentialProtectedStorageContext(context);
                }
            } catch (UnSupportedApiVersionException e) {
                Log.e("UCVerifyCaptcha", "UnSupportedApiVersionException");
                // This RuntimeException is thrown outside the WebView try block below, so it
                // reaches the caller instead of becoming a null return.
                throw new RuntimeException(e);
            }
        }
        try {
            // The anonymous subclass swallows any exception from setOverScrollMode, so the call in
            // configureWebView, or any other caller, cannot abort setup.
            WebView webView = new WebView(context) {
                @Override
                public void setOverScrollMode(final int overScrollMode) {
                    try {
                        super.setOverScrollMode(overScrollMode);
                    } catch (Exception e) {
                    }
                }
            };

            // Width fills the parent. Height is the caller's value in pixels, for example 1920
            // from UCCaptchaVerifyActivity.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            webView.setLayoutParams(lp);

            loadCaptchaHtml(webView, html, callback);
            return webView;
        } catch (Exception e) {
            // Any other failure while creating or loading the WebView is logged and null is
            // returned.
            Log.e("UCVerifyCaptcha", "getContentView error! " + e.getMessage());
        }
        return null;
    }

    public void loadCaptchaHtml(WebView webView, String html, final VerifyCallback callback) {
        // Empty HTML returns before any configuration, leaving the WebView unconfigured and blank.
        if (TextUtils.isEmpty(html)) {
            Log.e("UCVerifyCaptcha", "html content is null");
            return;
        }

        // 配置WebView基本属性
        configureWebView(webView, callback);

        // 设置客户端和回调
        setupWebClients(webView, callback);

        // 配置WebView设置
        WebSettings settings = webView.getSettings();
        // Content and file access are turned off again here, together with the file-URL access
        // settings, before applyWebSettings loads the page.
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // 应用其他WebView设置
        applyWebSettings(settings, webView, html);
    }

    /**
     * Lets the caller's Handler receive a what = 111 failure in the same shape the activity sends.
     * handler must be non-null.
     */
    public void sendFailure(Handler handler, String failReason) {
        Message msg = Message.obtain();
        msg.what = 111;
        UCCaptchaVerifyResult result = new UCCaptchaVerifyResult();
        result.failReason = failReason;
        result.success = false;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    public void launchCaptchaDialog(Context context, final Handler handler, CaptchaPageResponse.DialogSize dialogSize, String html, boolean showDialogWhenUserLeave) {
        // Defaults to an empty action and the normal storage context.
        launchCaptchaDialogWithAction(context, handler, dialogSize, html, showDialogWhenUserLeave, "", false);
    }

    public void launchCaptchaDialogWithAction(Context context, final Handler handler, CaptchaPageResponse.DialogSize dialogSize, String html, boolean showDialogWhenUserLeave, String action, boolean defaultToDeviceProtectedStorage) {
        // Navigation bar hiding defaults to false.
        launchCaptchaActivity(context, handler, dialogSize, html, showDialogWhenUserLeave, action, defaultToDeviceProtectedStorage, false);
    }

    public void launchCaptchaActivity(Context context, final Handler handler, CaptchaPageResponse.DialogSize dialogSize, String html, boolean showDialogWhenUserLeave, String action, boolean defaultToDeviceProtectedStorage, boolean needHideNavigationBar) {
        // With no handler or no context the call returns silently, and no result is ever
        // delivered.
        if (handler == null || (context == null)) {
            return;
        }
        // Starts UCCaptchaDialogActivity3. The extra keys match the ones UCCaptchaVerifyActivity
        // reads.
        Intent intent = new Intent(context, UCCaptchaDialogActivity3.class);

        // The Messenger wraps the caller's Handler, so results sent back arrive as Messages
        // handled on that Handler's thread.
        Messenger callbackMessenger = new Messenger(handler);

        intent.putExtra("EXTRA_CALLBACK_MESSENGER", callbackMessenger);
        intent.putExtra("EXTRA_CAPTCHA_HTML", html);

        intent.putExtra("EXTRA_CAPTCHA_DIALOG_SIZE", dialogSize);

        // showDialogWhenUserLeave is stored under the home-key-finish key, which in
        // UCCaptchaVerifyActivity turns Home into a cancel.
        intent.putExtra("EXTRA_CAPTCHA_HOMEKEY_2_FINISH", showDialogWhenUserLeave);

        intent.putExtra("action_name", action);

        intent.putExtra("key_defaultToDeviceProtectedStorage", defaultToDeviceProtectedStorage);

        intent.putExtra("key_need_hide_navigation_bar", needHideNavigationBar);

        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            // Zero transition animations, so the page appears without the default activity
            // animation.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } catch (ActivityNotFoundException e) {
            // If no activity matches the Intent, the caller gets a CHECK_ERROR failure instead of
            // silence.
            sendFailure(handler, "CAPTCHA_VERIFY_FAIL_REASON_CHECK_ERROR");
            e.printStackTrace();
        }

    }

    public void launchCaptchaDialogWithStorage(Context context, final Handler handler, CaptchaPageResponse.DialogSize dialogSize, String html, boolean showDialogWhenUserLeave, boolean defaultToDeviceProtectedStorage) {
        // Same as launchCaptchaDialog but with the caller's storage choice.
        launchCaptchaDialogWithAction(context, handler, dialogSize, html, showDialogWhenUserLeave, "", defaultToDeviceProtectedStorage);
    }
}
