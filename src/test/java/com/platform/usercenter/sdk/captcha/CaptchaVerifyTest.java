package com.platform.usercenter.sdk.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJsPromptResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The captcha job: the SDK opens its captcha page with the page's HTML, the page reports its
 * verdict through prompt(), and the caller's handler gets one result while the page closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CaptchaVerifyTest {
    private final List<UCVerifyCaptcha.UCCaptchaVerifyResult> results = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 111) {
                results.add((UCVerifyCaptcha.UCCaptchaVerifyResult) msg.obj);
            }
        }
    };

    private ActivityController<UCCaptchaDialogActivity3> page;

    /** Opens the captcha the way the SDK does and returns the page's WebView. */
    private WebView openCaptcha() {
        Application app = RuntimeEnvironment.getApplication();
        UCVerifyCaptcha.getInstance().launchCaptchaDialog(app, handler, new CaptchaPageResponse.DialogSize(),
                "<html><body>captcha</body></html>", false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UCCaptchaDialogActivity3.class.getName(), intent.getComponent().getClassName());
        page = Robolectric.buildActivity(UCCaptchaDialogActivity3.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView webView = find(dialog.getWindow().getDecorView());
        if (webView == null) {
            throw new AssertionError("no captcha WebView");
        }
        return webView;
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the page's script does when the user finishes the captcha. */
    private void pagePrompts(WebView webView, String message) {
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "about:blank", message, "",
                ShadowJsPromptResult.newInstance());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPassedCaptchaGivesTheCallerItsResultAndClosesThePage() {
        WebView webView = openCaptcha();

        pagePrompts(webView, "{\"success\":true,\"result\":\"ticket-1\"}");

        assertEquals(1, results.size());
        assertTrue(results.get(0).success);
        assertTrue(results.get(0).result.contains("ticket-1"));
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void aFailedCaptchaIsReportedAsACheckError() {
        WebView webView = openCaptcha();

        pagePrompts(webView, "{\"success\":false}");

        assertEquals(1, results.size());
        assertFalse(results.get(0).success);
        assertEquals("CAPTCHA_VERIFY_FAIL_REASON_CHECK_ERROR", results.get(0).failReason);
    }

    @Test
    public void aRotatedCaptchaPageStillShowsOneCaptchaDialog() {
        openCaptcha();

        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        int captchaDialogs = 0;
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UCCaptchaDialogActivity3.CaptchaDialogFragment) {
                captchaDialogs++;
            }
        }
        assertEquals(1, captchaDialogs);
    }

    @Test
    public void withoutThePageHtmlTheCallerGetsAParameterError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UCCaptchaDialogActivity3.class);
        intent.putExtra("EXTRA_CALLBACK_MESSENGER", new android.os.Messenger(handler));
        page = Robolectric.buildActivity(UCCaptchaDialogActivity3.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals("CAPTCHA_VERIFY_FAIL_REASON_PARAM_ERROR", results.get(0).failReason);
        assertTrue(page.get().isFinishing());
    }
}
