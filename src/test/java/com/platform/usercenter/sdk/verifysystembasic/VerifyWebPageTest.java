package com.platform.usercenter.sdk.verifysystembasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.dalreren.perftest.AppContextHolder;
import com.dalreren.perftest.VerifyConfigHolder;
import com.dalreren.perftest.VerifySdkConfig;
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment;
import com.heytap.webpro.core.WebProFragment;
import com.platform.usercenter.sdk.verifysystembasic.ui.webview.VerifySysBasicWebExtFragment;
import com.platform.usercenter.sdk.verifysystembasic.ui.webview.VerifySysWebExtActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubs.account.SignInStandIn;

/**
 * The verification's web screen (VerifySysWebExtActivity): it opens the identity page that the
 * verify system hands out in the uws web container, the page's JS calls reach the verify SDK's
 * executors and the container's own methods, and the page's result goes back to the screen's caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VerifyWebPageTest {
    private SignInStandIn standIn;
    private ActivityController<VerifySysWebExtActivity> page;

    @Before
    public void setUp() {
        standIn = SignInStandIn.start(0);
        // What the verify service's start sets up for its screens.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        VerifyConfigHolder.get().init(new VerifySdkConfig.Builder().isOpen(true).build());
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        standIn.stop();
    }

    /** Starts a verification on the verify system for userToken; returns its identity page's address. */
    private String startVerification(String userToken) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(standIn.baseUrl()
                + "api/v2/business/authentication/auth").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"userToken\":\"" + userToken + "\",\"businessId\":\"deactivate\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(in.next()).getJSONObject("data").getString("verificationUrl");
        }
    }

    /** Opens the web screen on url, as the verify screen's web step starts it. */
    private WebView open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifySysWebExtActivity.class)
                .putExtra(VerifySysWebExtActivity.KEY_WEB_URL, url)
                .putExtra(VerifySysWebExtActivity.KEY_OPEN_SDK, true);
        page = Robolectric.buildActivity(VerifySysWebExtActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = find(page.get().getWindow().getDecorView());
        if (webView == null) {
            throw new AssertionError("no WebView on the verify screen");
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

    private static Object jsInterface(WebView webView) {
        return shadowOf(webView).getJavascriptInterface(WebProFragment.JS_INTERFACE);
    }

    /** Calls a JS API the way the page's script does; returns what the page was answered. */
    private static JSONObject callJsApi(WebView webView, String method, String argumentsJson) throws Exception {
        Object bridge = jsInterface(webView);
        java.lang.reflect.Method invoke = bridge.getClass().getDeclaredMethod("invoke", String.class, String.class, String.class);
        invoke.setAccessible(true);
        invoke.invoke(bridge, method, argumentsJson, "test");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        return new JSONObject(js.substring(js.indexOf("\"test\", ") + 8, js.lastIndexOf(')')));
    }

    private JSONObject verifyResult() throws Exception {
        ShadowActivity shadow = shadowOf(page.get());
        assertEquals(145, shadow.getResultCode());
        return new JSONObject(shadow.getResultIntent().getStringExtra("key_verifyResult"));
    }

    @Test
    public void theIdentityPageOpensAndItsCallOfTheVerifyExecutorIsAnswered() throws Exception {
        String url = startVerification("token-web-1");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        WebView webView = open(url);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        JSONObject answer = callJsApi(webView, "verify_sys.applicationIsEnabled", "{}");
        assertEquals(0, answer.getInt("code"));
        JSONObject apps = answer.getJSONObject("data");
        assertTrue(apps.getBoolean("WEI_XIN"));
        assertFalse(apps.getBoolean("KOU_KOU"));
        assertFalse(apps.getBoolean("FB"));
    }

    @Test
    public void thePageSetsItsTitleThroughTheContainersOwnMethod() throws Exception {
        WebView webView = open(startVerification("token-web-4"));

        JSONObject answer = callJsApi(webView, "vip.setClientTitle", "{\"title\":\"Verify your identity\"}");

        assertEquals(0, answer.getInt("code"));
        VerifySysBasicWebExtFragment fragment = (VerifySysBasicWebExtFragment)
                page.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        assertEquals("Verify your identity", fragment.mToolbar.getTitle().toString());
    }

    @Test
    public void thePagesBackIndicatorGoesOnTheBar() throws Exception {
        WebView webView = open(startVerification("token-web-5"));

        JSONObject answer = callJsApi(webView, "vip.setClientTitle",
                "{\"title\":\"Verify your identity\",\"homeAsUpIndicator\":\"uws_ic_back_close\"}");

        assertEquals(0, answer.getInt("code"));
        assertTrue((page.get().getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void aRotatedPanelScreenStillShowsOnePanel() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifySysWebExtActivity.class)
                .putExtra(VerifySysWebExtActivity.KEY_WEB_URL, startVerification("token-web-6"))
                .putExtra(VerifySysWebExtActivity.KEY_OPEN_SDK, true)
                .putExtra(VerifySysWebExtActivity.KEY_PANEL, true);
        page = Robolectric.buildActivity(VerifySysWebExtActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        int panels = 0;
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof COUIBottomSheetDialogFragment) {
                panels++;
            }
        }
        assertEquals(1, panels);
    }

    @Test
    public void aPassedCheckGoesBackToTheCallerWithItsTicket() throws Exception {
        String url = startVerification("token-web-2");
        standIn.passIdentityCheck("token-web-2");
        WebView webView = open(url);

        assertTrue(SignInStandIn.runVerifyPage(jsInterface(webView), url, "verify_sys.onJsFinish"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.get().isFinishing());
        JSONObject result = verifyResult();
        assertEquals("VERIFY_RESULT_CODE_SUCCESS", result.getString("code"));
        assertTrue(result.getJSONObject("data").getString("ticket").startsWith("vt-"));
    }

    @Test
    public void withoutAPassedCheckTheUserCanOnlyCancel() throws Exception {
        String url = startVerification("token-web-3");
        WebView webView = open(url);

        assertFalse(SignInStandIn.runVerifyPage(jsInterface(webView), url, "verify_sys.onJsFinish"));
        page.get().getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.get().isFinishing());
        JSONObject result = verifyResult();
        assertEquals("VERIFY_RESULT_CODE_CANCEL", result.getString("code"));
        assertTrue(result.getJSONObject("data").getBoolean("cancel"));
    }
}
