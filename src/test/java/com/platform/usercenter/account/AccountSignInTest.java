package com.platform.usercenter.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.platform.account.webview.activity.AccountWebViewActivity;
import com.platform.usercenter.account.ams.AcAccountManager;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.clients.IAcAccountClient;
import com.platform.usercenter.account.ams.ipc.AcAccountInfo;
import com.platform.usercenter.account.sdk.open.constants.AcOpenResponseEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import stubs.account.SignInStandIn;

/**
 * The account SDK's jobs as program A's account service calls them: sign in through the account
 * web page, read the signed-in account, refresh its token and sign out, against the sign-in
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class,
        shadows = {SqlCipherShadows.ShadowCipherDatabase.class, SqlCipherShadows.ShadowCipherSupportFactory.class})
public class AccountSignInTest {
    private SignInStandIn standIn;

    @Before
    public void setUp() {
        standIn = SignInStandIn.start(0);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Signs in through the login page the SDK opens, as the page's script does; returns the result. */
    private AcApiResponse<AcAccountToken> signIn(IAcAccountClient client) throws Exception {
        AtomicReference<AcApiResponse<AcAccountToken>> result = new AtomicReference<>();
        client.login(AccountSdkHost.app(), true, result::set);
        Intent page = AccountSdkHost.awaitStartedActivity();
        assertEquals(AccountWebViewActivity.class.getName(), page.getComponent().getClassName());
        ActivityController<AccountWebViewActivity> controller = AccountSdkHost.open(AccountWebViewActivity.class, page);
        WebView webView = AccountSdkHost.webView(controller.get());
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("account-external-sdk/login"));
        assertTrue(SignInStandIn.runLoginPage(AccountSdkHost.jsInterface(webView), url, AccountSdkHost.app().getPackageName()));
        AcApiResponse<AcAccountToken> response = AccountSdkHost.await(result);
        AccountSdkHost.await(() -> controller.get().isFinishing());
        controller.destroy();
        return response;
    }

    @Test
    public void signInThroughTheLoginPageGivesTheSignedInAccountsToken() throws Exception {
        IAcAccountClient client = AccountSdkHost.initSdk();
        assertFalse(client.isTokenExist());
        String ssoid = standIn.signIn("alice");

        AcApiResponse<AcAccountToken> response = signIn(client);

        assertTrue(response.getMsg(), response.isSuccess());
        assertEquals(ssoid, response.getData().getSsoid());
        assertFalse(response.getData().getAccessToken().isEmpty());
        assertTrue(client.isTokenExist());
    }

    @Test
    public void theSignedInAccountIsReadFromTheAccountServer() throws Exception {
        IAcAccountClient client = AccountSdkHost.initSdk();
        standIn.signIn("bob");
        assertTrue(signIn(client).isSuccess());

        AtomicReference<AcApiResponse<AcAccountInfo>> info = new AtomicReference<>();
        client.getAccountInfo(info::set);

        AcApiResponse<AcAccountInfo> response = AccountSdkHost.await(info);
        assertTrue(response.getMsg(), response.isSuccess());
        assertEquals("bob", response.getData().getAccountName());
    }

    @Test
    public void refreshingTheTokenGivesANewOne() throws Exception {
        IAcAccountClient client = AccountSdkHost.initSdk();
        standIn.signIn("carol");
        AcAccountToken first = signIn(client).getData();

        AtomicReference<AcApiResponse<AcAccountToken>> refreshed = new AtomicReference<>();
        client.refreshToken(refreshed::set);

        AcApiResponse<AcAccountToken> response = AccountSdkHost.await(refreshed);
        assertTrue(response.getMsg(), response.isSuccess());
        assertNotEquals(first.getAccessToken(), response.getData().getAccessToken());
        assertEquals(first.getSsoid(), response.getData().getSsoid());
    }

    @Test
    public void signingOutOnTheAccountPageEndsTheSessionAndTellsTheApp() throws Exception {
        IAcAccountClient client = AccountSdkHost.initSdk();
        standIn.signIn("dave");
        assertTrue(signIn(client).isSuccess());
        AtomicBoolean loggedOut = new AtomicBoolean();
        AcAccountManager.registerLogoutCallback(() -> loggedOut.set(true));

        Intent settings = AcAccountManager.getAccountSettingIntent(AccountSdkHost.app());
        assertNotNull(settings);
        ActivityController<AccountWebViewActivity> page = AccountSdkHost.open(AccountWebViewActivity.class, settings);
        WebView webView = AccountSdkHost.webView(page.get());
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("account-external-sdk/usercenter"));
        AccountSdkHost.callJsApi(webView, "accountExternalSdk.invalidToken", "{}");

        AccountSdkHost.await(loggedOut::get);
        assertFalse(client.isTokenExist());
        assertEquals(null, standIn.signedInSsoid());
    }

    @Test
    public void withNoOneSignedInClosingTheLoginPageFailsTheSignIn() {
        IAcAccountClient client = AccountSdkHost.initSdk();
        AtomicReference<AcApiResponse<AcAccountToken>> result = new AtomicReference<>();
        client.login(AccountSdkHost.app(), true, result::set);
        Intent intent = AccountSdkHost.awaitStartedActivity();
        ActivityController<AccountWebViewActivity> page = AccountSdkHost.open(AccountWebViewActivity.class, intent);
        WebView webView = AccountSdkHost.webView(page.get());
        assertFalse(SignInStandIn.runLoginPage(AccountSdkHost.jsInterface(webView),
                shadowOf(webView).getLastLoadedUrl(), AccountSdkHost.app().getPackageName()));

        page.pause().stop().destroy();

        AcApiResponse<AcAccountToken> response = AccountSdkHost.await(result);
        assertEquals(AcOpenResponseEnum.LOGIN_FAIL_ERROR.getCode(), response.getCode());
        assertFalse(client.isTokenExist());
    }

    @Test
    public void theAccountCannotBeReadBeforeSigningIn() {
        IAcAccountClient client = AccountSdkHost.initSdk();
        AtomicReference<AcApiResponse<AcAccountInfo>> info = new AtomicReference<>();
        client.getAccountInfo(info::set);
        AcApiResponse<AcAccountInfo> response = AccountSdkHost.await(info);
        assertFalse(response.isSuccess());
    }
}
