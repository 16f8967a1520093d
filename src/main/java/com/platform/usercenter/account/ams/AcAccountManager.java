package com.platform.usercenter.account.ams;

import android.content.Context;
import android.content.Intent;
import android.os.UserManager;

import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.clients.IAcAccountClient;
import com.platform.usercenter.account.sdk.open.AcOpenAccountManager;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The account SDK's entry point: init registers an app's config and picks the flavour that serves
 * it (the open flavour, which signs in through the account web pages, for an AcOpenAccountConfig);
 * the other calls go to that flavour.
 */
public final class AcAccountManager {
    private static final String TAG = "AcAccountManager";
    private static final ConcurrentHashMap<String, AcAccountConfig> CONFIGS = new ConcurrentHashMap<>();
    private static volatile AcIAccountManager manager;
    private static volatile Context appContext;

    private AcAccountManager() {
    }

    public static void init(Context context, AcAccountConfig config) {
        if (context == null || config == null || config.getAppId() == null) {
            AcLogUtil.e(TAG, "init error: context or config is null");
            return;
        }
        appContext = context.getApplicationContext();
        CONFIGS.put(config.getAppId(), config);
        if (config instanceof AcOpenAccountConfig) {
            manager = AcOpenAccountManager.getInstance();
        }
        if (manager == null) {
            AcLogUtil.e(TAG, "init error: no account sdk for config " + config.getClass().getSimpleName());
            return;
        }
        manager.init(context, config);
    }

    public static AcAccountConfig getConfig(String appId) {
        return appId == null ? null : CONFIGS.get(appId);
    }

    public static IAcAccountClient getClient(String appId) {
        return requireManager().getClient(appId);
    }

    public static void registerLogoutCallback(ILogoutCallback callback) {
        requireManager().registerLogoutCallback(callback);
    }

    public static void unregisterLogoutCallback(ILogoutCallback callback) {
        requireManager().unregisterLogoutCallback(callback);
    }

    public static String getOldToken(Context context) {
        return requireManager().getOldToken(context);
    }

    public static Intent getAccountSettingIntent(Context context) {
        return requireManager().getAccountSettingIntent(context);
    }

    public static void refreshOldToken(AcCallback<AcApiResponse<AcAccountToken>> callback) {
        requireManager().refreshOldToken(callback);
    }

    public static int getVersionCode() {
        return requireManager().getVersionCode();
    }

    public static String getVersionName() {
        return requireManager().getVersionName();
    }

    public static boolean isOpen() {
        return requireManager().isOpen();
    }

    /** Whether the device runs a guest user, which has no account. */
    public static boolean isGuest() {
        Context context = appContext;
        if (context == null) {
            return false;
        }
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager != null && userManager.isGuestUser();
    }

    private static AcIAccountManager requireManager() {
        AcIAccountManager current = manager;
        if (current == null) {
            throw new IllegalStateException("AcAccountManager.init has not been called");
        }
        return current;
    }
}
