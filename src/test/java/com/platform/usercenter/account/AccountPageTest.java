package com.platform.usercenter.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import stubs.account.SignInStandIn;

/**
 * The account page that the SDK opens: its own JS APIs (AccountWebViewRegistry, which the SDK's
 * web container set-up registers), called as the page's script calls them, and its file inputs
 * (the container's chrome client, WebProChromeClient), as the WebView hands them on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class,
        shadows = {SqlCipherShadows.ShadowCipherDatabase.class, SqlCipherShadows.ShadowCipherSupportFactory.class})
public class AccountPageTest {
    private SignInStandIn standIn;
    private ActivityController<AccountWebViewActivity> page;

    @Before
    public void setUp() throws ReflectiveOperationException {
        standIn = SignInStandIn.start(0);
        forgetFileProviderRoots();
    }

    /**
     * androidx's FileProvider keeps each authority's folders for the process, while Robolectric
     * gives each test new app folders in the same process: forgotten here, as in a new process.
     */
    private static void forgetFileProviderRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        }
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

    @Test
    public void thePageAsksForItsClientContextAndHeadersAndTheSdksInterceptorsAnswer() throws Exception {
        WebView webView = openLoginPage();
        String packageName = AccountSdkHost.app().getPackageName();

        AccountSdkHost.callJsApi(webView, "vip.getClientContext", "{}");
        String context = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(context, context.contains("\"code\":0") && context.contains("\"packagename\":\"" + packageName + "\""));

        AccountSdkHost.callJsApi(webView, "vip.getHeaderJson", "{}");
        String headers = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(headers, headers.contains("\"code\":0") && headers.contains("\"X-BIZ-PACKAGE\":\"" + packageName + "\""));
        assertTrue(headers, headers.contains("\"X-Sys\":"));
    }

    @Test
    public void thePagesTokenRequestFailsUntilTheLoginPageHandsOverTheAccount() throws Exception {
        String ssoid = standIn.signIn("dora");
        WebView webView = openLoginPage();
        AccountSdkHost.callJsApi(webView, "vip.getToken", "{}");
        String beforeSignIn = shadowOf(webView).getLastEvaluatedJavascript();
        assertFalse(beforeSignIn, beforeSignIn.contains("\"code\":0"));

        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(SignInStandIn.runLoginPage(AccountSdkHost.jsInterface(webView), url, AccountSdkHost.app().getPackageName()));
        AccountSdkHost.await(() -> page.get().isFinishing());
        AccountSdkHost.callJsApi(webView, "vip.getToken", "{}");
        AccountSdkHost.await(() -> shadowOf(webView).getLastEvaluatedJavascript().contains(ssoid));

        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"code\":0"));
        assertTrue(answer, answer.contains("\"isLogin\":true"));
    }

    /** The page's file input: pictures only, one file. */
    private static final class PictureInput extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[]{"image/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        }
    }

    /** Taps the page's file input, picks [picked] in the chooser and returns what the page gets. */
    private AtomicReference<Uri[]> pickFile(Uri picked) {
        WebView webView = openLoginPage();
        AtomicReference<Uri[]> received = new AtomicReference<>();
        ValueCallback<Uri[]> callback = uris -> received.set(uris == null ? new Uri[0] : uris);
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, new PictureInput()));

        ShadowActivity.IntentForResult chooser = shadowOf(page.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(page.get()).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        AccountSdkHost.await(() -> received.get() != null);
        return received;
    }

    @Test
    public void aPictureChosenForThePagesFileInputReachesThePage() {
        Uri picked = Uri.parse("content://media/external/images/media/42");

        assertArrayEquals(new Uri[]{picked}, pickFile(picked).get());
    }

    @Test
    public void aFileFromTheAppsOwnDataIsNotHandedToThePage() {
        File database = new File(AccountSdkHost.app().getDataDir(), "databases/account.db");

        assertEquals(0, pickFile(Uri.fromFile(database)).get().length);
    }
}
