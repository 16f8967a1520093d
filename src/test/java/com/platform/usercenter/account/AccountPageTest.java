package com.platform.usercenter.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.WindowManager;
import android.webkit.WebView;

import com.platform.account.webview.activity.AccountWebViewActivity;
import com.platform.usercenter.account.ams.clients.IAcAccountClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.account.SignInStandIn;

/**
 * The account page's own JS APIs (AccountWebViewRegistry, which the SDK's web container set-up
 * registers): the page's script calls them through the page's JS interface.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class,
        shadows = {SqlCipherShadows.ShadowCipherDatabase.class, SqlCipherShadows.ShadowCipherSupportFactory.class})
public class AccountPageJsApiTest {
    private SignInStandIn standIn;
    private ActivityController<AccountWebViewActivity> page;

    @Before
    public void setUp() {
        standIn = SignInStandIn.start(0);
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        standIn.stop();
    }

    /** Opens the login page that the SDK starts for a sign-in. */
    private WebView openLoginPage() {
        IAcAccountClient client = AccountSdkHost.initSdk();
        client.login(AccountSdkHost.app(), true, response -> { });
        Intent intent = AccountSdkHost.awaitStartedActivity();
        page = AccountSdkHost.open(AccountWebViewActivity.class, intent);
        return AccountSdkHost.webView(page.get());
    }

    @Test
    public void thePagesToastIsShownAndThePageToldItWorked() throws Exception {
        WebView webView = openLoginPage();

        AccountSdkHost.callJsApi(webView, "vip.makeToast", "{\"content\":\"Code sent to your phone\"}");

        assertEquals("Code sent to your phone", ShadowToast.getTextOfLatestToast());
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"code\":0"));
    }

    @Test
    public void thePageForbidsScreenshotsUntilItAllowsThemAgain() throws Exception {
        WebView webView = openLoginPage();
        int flags;

        AccountSdkHost.callJsApi(webView, "vip.forbidScreenShot", "{\"isForbid\":true}");
        flags = page.get().getWindow().getAttributes().flags;
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, flags & WindowManager.LayoutParams.FLAG_SECURE);

        AccountSdkHost.callJsApi(webView, "vip.forbidScreenShot", "{}");
        flags = page.get().getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_SECURE);
    }
}
