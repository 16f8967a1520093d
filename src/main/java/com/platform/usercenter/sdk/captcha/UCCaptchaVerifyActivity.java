/*
 * Hosts the captcha page for a single verification and reports the outcome to the caller through a
 * Messenger read from the launch Intent. onCreate first checks the Intent extras. It then either
 * reports a parameter error or builds the page through UCVerifyCaptcha, wiring back, Home and the
 * action-bar home button to cancellation. Page success, page failure, cancellation and parameter
 * error all go through sendResult, which posts a message with what = 111 and finishes the
 * activity. onDestroy then clears the UCVerifyCaptcha singleton.
 */
package com.platform.usercenter.sdk.captcha;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalreren.perftest.ActivityStackManager;
import androidx.activity.OnBackPressedCallback;

public class UCCaptchaVerifyActivity extends AppCompatActivity implements HomeKeyDispacherHelper.OnHomeKeyPressListener {
    /**
     * This bit is ORed into the decor view's current system UI visibility flags in onCreate, so
     * the bits already set are kept.
     */
    public static final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x10;

    /**
     * Set from EXTRA_CALLBACK_MESSENGER and cleared in onDestroy. When it is null, results are
     * dropped but the activity still finishes.
     */
    private Messenger replyMessenger;
    /**
     * Only created when EXTRA_CAPTCHA_HOMEKEY_2_FINISH is true. Otherwise it stays null, the
     * onStart/onStop registration is skipped, and pressing Home does not cancel.
     */
    private HomeKeyDispacherHelper homeKeyHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);

        View decorView = getWindow().getDecorView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
            | SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT);

        try {
            Intent intent = getIntent();
            if (intent.getBooleanExtra("EXTRA_CAPTCHA_HOMEKEY_2_FINISH", false)) {
                homeKeyHelper = new HomeKeyDispacherHelper(this);
            }
            replyMessenger = intent.getParcelableExtra("EXTRA_CALLBACK_MESSENGER");
            String html = intent.getStringExtra("EXTRA_CAPTCHA_HTML");
            // A missing messenger or empty HTML ends the activity at once with PARAM_ERROR. With a
            // null messenger that result goes nowhere, because sendResult skips the send but still
            // finishes.
            if (replyMessenger == null || TextUtils.isEmpty(html)) {
                UCVerifyCaptcha.UCCaptchaVerifyResult result = new UCVerifyCaptcha.UCCaptchaVerifyResult();
                result.success = false;
                result.failReason = "CAPTCHA_VERIFY_FAIL_REASON_PARAM_ERROR";
                sendResult(result);
            } else {
                // The back callback is only installed when the page will load. It turns Back into
                // a cancel result instead of a silent finish.
                getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

                    @Override
                    public void handleOnBackPressed() {
                        cancelVerify();
                    }
                });
                loadHtml(html);
            }

        } catch (Exception e) {
            // A failure while reading extras or building the view is only logged. No result is
            // sent and finish is not called.
            Log.e("UCCaptchaVerifyActivity", e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the singleton makes the next getInstance call build a new UCVerifyCaptcha.
        UCVerifyCaptcha.reset();
        replyMessenger = null;
        super.onDestroy();
    }

    @Override
    public void onHomeKeyPress() {
        cancelVerify();
    }

    /**
     * 处理Actionbar点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        if (menuId == android.R.id.home) {
            cancelVerify();
        }
        // Home still falls through to the superclass, so its default handling runs after
        // cancelVerify has already called finish.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (homeKeyHelper != null) {
            // The listener is registered in onStart and unregistered in onStop, so it is only
            // active between those two lifecycle calls.
            homeKeyHelper.register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (homeKeyHelper != null) {
            homeKeyHelper.unregister(this);
        }
    }


    //Webview加载验证码流程

    protected void loadHtml(String html) {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(lp);
        // 1920 is passed as the WebView's height in pixels, so the page gets a fixed 1920 px tall
        // area at full width. The callback turns the page's verdict into reportSuccess or
        // reportCheckError.
        View view = UCVerifyCaptcha.getInstance().newCaptchaView(this, html, 1920, new UCVerifyCaptcha.VerifyCallback() {
            @Override
            public void onVerifyFail() {
                reportCheckError();
            }

            @Override
            public void onVerifySuccess(String result) {
                reportSuccess(result);
            }
        });
        relativeLayout.addView(view);
        relativeLayout.setFitsSystemWindows(true);
        setContentView(relativeLayout);
    }


    //回调

    protected void cancelVerify() {
        UCVerifyCaptcha.UCCaptchaVerifyResult result = new UCVerifyCaptcha.UCCaptchaVerifyResult();
        result.success = false;
        result.failReason = "CAPTCHA_VERIFY_FAIL_REASON_CANCLE";
        sendResult(result);
    }

    protected void reportCheckError() {
        UCVerifyCaptcha.UCCaptchaVerifyResult result = new UCVerifyCaptcha.UCCaptchaVerifyResult();
        result.success = false;
        result.failReason = "CAPTCHA_VERIFY_FAIL_REASON_CHECK_ERROR";
        sendResult(result);
    }

    protected void sendResult(UCVerifyCaptcha.UCCaptchaVerifyResult result) {
        Message msg = Message.obtain();
        // 111 is the same code UCVerifyCaptcha.sendFailure uses, so the receiving Handler sees
        // launch failures and activity results in one shape, with the result object in obj.
        msg.what = 111;
        msg.obj = result;
        try {
            if (replyMessenger != null) {
                replyMessenger.send(msg);
            }
        } catch (RemoteException e) {
            Log.e("UCCaptchaVerifyActivity", "catch exception:" + e.toString());
        }
        // finish runs whether the send happened, was skipped or threw, so every outcome closes the
        // page.
        finish();
    }

    protected void reportSuccess(String resultJson) {
        UCVerifyCaptcha.UCCaptchaVerifyResult result = new UCVerifyCaptcha.UCCaptchaVerifyResult();
        result.success = true;
        // result carries the raw JSON string the page sent, not a parsed object.
        result.result = resultJson;
        sendResult(result);
    }

}
