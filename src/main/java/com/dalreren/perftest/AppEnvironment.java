package com.dalreren.perftest;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.utils.KeyboardHeightRepository;
import com.oplus.community.datastore.DataStore;

import java.util.UUID;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The running program as the rest of the code sees it: its Application, its strings and the scope
 * its process-wide work runs in. The Application implements it and registers itself with
 * setGlobalEnv before anything else runs; getInstance hands it out.
 */
public interface AppEnvironment {

    static AppEnvironment getInstance() {
        AppEnvironment env = State.env;
        if (env == null) throw new IllegalStateException("AppEnvironment.setGlobalEnv has not run");
        return env;
    }

    static void setGlobalEnv(AppEnvironment env) {
        State.env = env;
    }

    /** Replaces the process-wide scope (the old one was cancelled, on low memory). */
    static void setMainScope(CoroutineScope scope) {
        State.mainScope = scope;
    }

    /** The app-wide presenter (AppGlobalPresenter, made by the application's component). */
    AttachmentPresenter getGlobalPresenter();

    default Application getRealApplication() {
        return (Application) this;
    }

    default Context getRealContext() {
        return getRealApplication().getApplicationContext();
    }

    default Resources getResource() {
        return getRealApplication().getResources();
    }

    default String getNormalString(int resId) {
        return getRealApplication().getString(resId);
    }

    default String getFormatString(int resId, Object... formatArgs) {
        return getRealApplication().getString(resId, formatArgs);
    }

    default String getQuantityString(int resId, int quantity, Object... formatArgs) {
        return getResource().getQuantityString(resId, quantity, formatArgs);
    }

    default String[] getStringArray(int resId) {
        return getResource().getStringArray(resId);
    }

    default CoroutineScope getMainScope() {
        return State.mainScope;
    }

    default long getBackgroundTime() {
        return State.backgroundTime;
    }

    default void setBackgroundTime(long value) {
        State.backgroundTime = value;
    }

    default boolean hasBackground() {
        return State.background;
    }

    default void setBackground(boolean value) {
        State.background = value;
    }

    default void initWebViewCache() {
    }

    /** The activity in front, as ActivityTracker (registered at start) last saw it. */
    default Activity getCurrentActivity() {
        return ActivityTracker.INSTANCE.getCurrentActivity();
    }

    default boolean hasAgreedUserAgreement() {
        return DataStore.INSTANCE.getPreference("key_agreed_user_agreement_v2", false);
    }

    default KeyboardHeightRepository getKeyboardHeightRepository() {
        synchronized (State.class) {
            if (State.keyboardHeightRepository == null) {
                State.keyboardHeightRepository = new KeyboardHeightRepository(getMainScope());
            }
            return State.keyboardHeightRepository;
        }
    }

    default BundleStore getValueStore() {
        return State.valueStore;
    }

    /** The signed-in user, or null while nobody is signed in. */
    default UserInfo getLoginUser() {
        return State.loginUser;
    }

    default void setLoginUser(UserInfo userInfo) {
        State.loginUser = userInfo;
    }

    default boolean isLoggedIn() {
        return getLoginUser() != null;
    }

    default void logout() {
        State.loginUser = null;
    }

    /** The id of this install: 32 hex digits, made on first use and kept in the DataStore. */
    default String getUUID() {
        synchronized (State.class) {
            String uuid = DataStore.INSTANCE.getPreference("key_uuid", "");
            if (uuid.isEmpty()) {
                uuid = UUID.randomUUID().toString().replace("-", "");
                DataStore.INSTANCE.setValue("key_uuid", uuid);
            }
            return uuid;
        }
    }

    /** The start-up session of the program (AppSession): made once, on first use. */
    default AppSession getCustomStartInitHelper() {
        synchronized (State.class) {
            if (State.session == null) {
                State.session = new AppSession(getRealApplication());
            }
            return State.session;
        }
    }

    /** Exports the program's log (the session keeps the one exporter). */
    default com.oplus.community.common.utils.LogcatExporter getLogcatExporter() {
        return getCustomStartInitHelper().getLogcatExporter();
    }

    /**
     * The store service of the router, or null while the store is not in the program: the session's
     * (AppSession.routerService), which starts the store SDK once, on first use.
     */
    default StoreFeature getStoreService() {
        return getCustomStartInitHelper().getRouterService();
    }

    default AppConfigHolder2 getProductConfig() {
        return AppConfigHolder2.getConfig();
    }

    /** A service of the program by its name, or null when there is none. */
    default CommunityService getCommunityService(String serviceName) {
        return null;
    }

    /** What the defaults above keep: one program runs in a process. */
    final class State {
        static volatile AppEnvironment env;
        static CoroutineScope mainScope = CoroutineScopeKt.MainScope();
        static volatile long backgroundTime;
        static volatile boolean background;
        static volatile UserInfo loginUser;
        static KeyboardHeightRepository keyboardHeightRepository;
        static final BundleStore valueStore = new BundleStore();
        static AppSession session;

        private State() {
        }
    }
}
