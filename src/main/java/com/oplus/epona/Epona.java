/*
 * Holds a lazily created singleton that owns the provider repository, the call router, the
 * activity stack tracker and a shared interceptor list. init must run with a context before the
 * context and application getters return anything. The static lookups create the instance on
 * demand and delegate to its repo or route.
 */
package com.oplus.epona;

import android.app.Application;
import android.content.Context;

import com.oplus.epona.internal.ActivityStackManager;
import com.oplus.epona.internal.ProviderRepo;
import com.oplus.epona.internal.RealCall;
import com.oplus.epona.provider.ProviderInfo;
import com.oplus.epona.utils.Logger;
import com.oplus.shield.PermissionCheck;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class Epona {
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private static Epona instance;
    private static final Object instanceLock = new Object();
    private ActivityStackManager activityStackManager;
    private Application application;
    private Context context;
    private final List<Interceptor> interceptors = new ArrayList();
    private Repo repo;
    private Route route;

    private Epona() {
        this.repo = new ProviderRepo();
        this.route = new Route();
        this.activityStackManager = new ActivityStackManager();
    }

    public static void init(Context context) {
        // getAndSet lets only the first init call do the work, even with concurrent callers;
        // contexts passed to later calls are ignored.
        if (!initialized.getAndSet(true)) {
            Epona epona = getInstance();
            // The context is attached before Logger and PermissionCheck are set up with it.
            epona.attachContext(context);
            Logger.init(context);
            PermissionCheck.getInstance().init(context);
            afterInit();
        }
    }

    private static void afterInit() {
    }

    private void attachContext(Context context2) {
        this.context = context2;
        // Uses the context itself when it is an Application, otherwise its application context, so
        // the tracker is given an Application.
        if (context2 instanceof Application) {
            this.application = (Application) context2;
        } else {
            this.application = (Application) context2.getApplicationContext();
        }
        this.activityStackManager.attachApplication(this.application);
    }

    private static Epona getInstance() {
        // The lock makes concurrent first calls share one instance.
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new Epona();
            }
        }
        return instance;
    }

    public static DynamicProvider findProvider(String str) {
        return getInstance().repo.findProvider(str);
    }

    public static ProviderInfo getProviderInfo(String str) {
        return getInstance().repo.getProviderInfo(str);
    }

    public static RealCall newRealCall(Request request) {
        return getInstance().route.newCall(request);
    }

    public static Application getApplication() {
        return getInstance().application;
    }

    public static Context getContext() {
        return getInstance().context;
    }

    /**
     * Returns the live list, so additions made by one caller are seen by everyone using it.
     */
    public static List<Interceptor> getInterceptors() {
        return getInstance().interceptors;
    }

    public static void dump(PrintWriter printWriter) {
        getInstance().repo.dump(printWriter);
    }
}
