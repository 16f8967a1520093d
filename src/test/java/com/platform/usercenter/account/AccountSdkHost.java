package com.platform.usercenter.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import androidx.room.MultiInstanceInvalidationService;

import com.heytap.webpro.core.WebProFragment;
import com.platform.usercenter.account.ams.AcAccountManager;
import com.platform.usercenter.account.ams.AcOpenAccountConfig;
import com.platform.usercenter.account.ams.clients.IAcAccountClient;
import com.platform.usercenter.account.sdk.open.AcOpenAccountManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.account.SignInStandIn;

/**
 * Sets the account SDK up the way program A does (an open config for its app id, with the app key
 * the sign-in stand-in knows it by) and drives its account pages on Robolectric.
 */
public final class AccountSdkHost {
    static final String APP_ID = "community";

    private AccountSdkHost() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static IAcAccountClient initSdk() {
        prepareHost();
        AcAccountManager.init(app(), new AcOpenAccountConfig.Builder()
                .setAppId(APP_ID)
                .setAppKey(SignInStandIn.appKey())
                .setBrand(AcOpenAccountConfig.Brand.BRAND_ONEPLUS)
                .setCountry("US")
                .setTimeout(5000)
                .setIsHost(true)
                .create());
        return AcAccountManager.getClient(APP_ID);
    }

    /** Readies the host for the SDK's init, whether a test or the program calls it. */
    public static void prepareHost() {
        bindRoomInvalidationService();
        forgetLogoutReceiver();
    }

    /**
     * The SDK's database keeps its processes in step through Room's invalidation service, which the
     * app binds in-process. Robolectric answers a bind with no component unless told which service
     * stands behind the intent: here, Room's own service, created on the host.
     */
    private static void bindRoomInvalidationService() {
        Intent intent = new Intent(app(), MultiInstanceInvalidationService.class);
        IBinder binder = Robolectric.setupService(MultiInstanceInvalidationService.class).onBind(intent);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app(), MultiInstanceInvalidationService.class), binder);
    }

    /**
     * Robolectric gives each test a new application in the same process, while the SDK's
     * process-wide manager keeps its logout receiver registered on the first one: the manager
     * forgets it here, so that init registers it on this test's application, as in a new process.
     */
    private static void forgetLogoutReceiver() {
        try {
            java.lang.reflect.Field receiver = AcOpenAccountManager.class.getDeclaredField("receiver");
            receiver.setAccessible(true);
            receiver.set(AcOpenAccountManager.getInstance(), null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Whether a wait has ended in this sandbox: the first one also loads and links the program's
     * and the SDK's classes (23 s on a slow CI machine), so it gets 60 s; later ones get 10 s.
     */
    private static boolean warm;

    /** Runs the main looper until the condition holds (the SDK works on its own threads too). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + (warm ? 10_000 : 60_000);
        while (!condition.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        warm = true;
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> T await(AtomicReference<T> result) {
        await(() -> result.get() != null);
        return result.get();
    }

    /** The activity the SDK started last (from the application context). */
    static Intent awaitStartedActivity() {
        AtomicReference<Intent> started = new AtomicReference<>();
        await(() -> {
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent != null) {
                started.set(intent);
            }
            return started.get() != null;
        });
        return started.get();
    }

    static <A extends Activity> ActivityController<A> open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The page's WebView in the activity's view tree. */
    public static WebView webView(Activity activity) {
        WebView found = find(activity.getWindow().getDecorView());
        if (found == null) {
            throw new AssertionError("no WebView on " + activity);
        }
        return found;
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

    /** The page's JS interface, as the page's script would call it. */
    public static Object jsInterface(WebView webView) {
        return shadowOf(webView).getJavascriptInterface(WebProFragment.JS_INTERFACE);
    }

    /** Calls a JS API of the page the way its script does. */
    public static void callJsApi(WebView webView, String method, String argumentsJson) throws Exception {
        Object bridge = jsInterface(webView);
        java.lang.reflect.Method invoke = bridge.getClass().getDeclaredMethod("invoke", String.class, String.class, String.class);
        invoke.setAccessible(true);
        invoke.invoke(bridge, method, argumentsJson, "test");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
