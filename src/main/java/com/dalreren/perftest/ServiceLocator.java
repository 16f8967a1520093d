/*
 * Holds process-wide services behind a lazily created singleton: a provider registry, a request
 * router, a provider list and the Application resolved from the context passed to initialize. Each
 * static method fetches the instance and delegates to it, so these methods work before initialize.
 * getApplication and getContext, however, return null until initialize has run. initialize stores
 * the context, initialises the environment and attaches the component manager, and it does this
 * only on its first call.
 */
package com.dalreren.perftest;

import android.app.Application;
import android.content.Context;

import com.heytap.epona.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ServiceLocator {
    private static final Object lock = new Object();
    private static ServiceLocator instance;
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private Application application;
    private Context context;
    private final List<ProviderEntry> providers = new ArrayList();
    private ProviderRegistry providerRepository = new DefaultProviderRegistry();
    private RequestRouter requestRouter = new RequestRouter();
    private SnapshotListener pluginManager = new DefaultSnapshotListener();
    private ActivityStack initializer = new ActivityStack();

    private ServiceLocator() {
    }

    /**
     * Derives the Application from the given context: an Application is used directly, and any
     * other context supplies its application context. The activity stack is then registered with
     * that Application.
     */
    private void setContext(Context context) {
        this.context = context;
        if (context instanceof Application) {
            this.application = (Application) context;
        } else {
            this.application = (Application) context.getApplicationContext();
        }
        this.initializer.register(this.application);
    }

    private static void ensureLoaded() {
    }

    public static RemoteCallHandler2 findProvider(String str) {
        return getInstance().providerRepository.findProvider(str);
    }

    public static ProviderInfo findProviderInfo(String str) {
        return getInstance().providerRepository.findProviderProviderInfo(str);
    }

    public static Application getApplication() {
        return getInstance().application;
    }

    public static Context getContext() {
        return getInstance().context;
    }

    /**
     * Creation is synchronized on lock, so concurrent first calls create only one instance.
     */
    private static ServiceLocator getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ServiceLocator();
            }
        }
        return instance;
    }

    /**
     * Returns the live list rather than a copy, so changes made by one caller are visible to all
     * others.
     */
    public static List<ProviderEntry> getProviders() {
        return getInstance().providers;
    }

    public static void initialize(Context context) {
        // getAndSet flips the flag before any setup runs, so only the first call proceeds, and
        // later or concurrent calls return at once.
        if (initialized.getAndSet(true)) {
            return;
        }
        getInstance().setContext(context);
        EnvironmentInitializer.init(context);
        ComponentManager.getInstance().attach(context);
        ensureLoaded();
    }

    public static CallResult routeRequest(Request request) {
        return getInstance().requestRouter.route(request);
    }
}
