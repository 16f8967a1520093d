package net.ixlalor.forums;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.Process;

import com.google.firebase.sessions.SessionLifecycleService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Binds Firebase's session service the way a phone binds a service of the app's own process: the
 * manifest's SessionLifecycleService is created and the connection gets the binder its onBind
 * returns. Robolectric hands a bound service's connection a null binder, on which Firebase's
 * session client fails in a background thread and its crash handler ends the test's VM.
 */
@Implements(className = "com.google.firebase.sessions.SessionLifecycleServiceBinderImpl", isInAndroidSdk = false)
public class ShadowSessionLifecycleServiceBinder {

    @Implementation
    protected void bindToService(Messenger callback, ServiceConnection serviceConnection) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SessionLifecycleService.class)
                .setAction(String.valueOf(Process.myPid()))
                .putExtra(SessionLifecycleService.CLIENT_CALLBACK_MESSENGER, callback)
                .setPackage(app.getPackageName());
        new Handler(Looper.getMainLooper()).post(() -> {
            SessionLifecycleService service = Robolectric.buildService(SessionLifecycleService.class, intent).create().get();
            IBinder binder = service.onBind(intent);
            serviceConnection.onServiceConnected(new ComponentName(app, SessionLifecycleService.class), binder);
        });
    }
}
