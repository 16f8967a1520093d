/*
 * Sets up and serves the open-account flavour of the account manager. init stores the application
 * context and the config, marks the web view and network helpers for reset, installs a trace
 * storage, registers a logout receiver once and starts the perf component. Later calls depend on
 * that state: refreshOldToken and getClient use mContext, and getOldToken, refreshOldToken and
 * getConfig read currentOpenConfig, so init must succeed first. Old-token lookup reads the stored
 * open-account token, then the token saved before H5, and records trace chain nodes under a fresh
 * trace id. Logout callbacks go into a static list on AcOpenAccountOperateReceiver, the same class
 * that is registered for the logout broadcast.
 */
package com.platform.usercenter.account.sdk.open;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Keep;

import com.dalreren.perftest.PerfTestInitializer;
import com.platform.usercenter.account.ams.AcAccountConfig;
import com.platform.usercenter.account.ams.AcIAccountManager;
import com.platform.usercenter.account.ams.AcOpenAccountConfig;
import com.platform.usercenter.account.ams.ILogoutCallback;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.clients.IAcAccountClient;
import com.platform.usercenter.account.ams.trace.AcChainManager;
import com.platform.usercenter.account.ams.trace.AcTraceHelper;
import com.platform.usercenter.account.sdk.open.broadcast.AcOpenAccountOperateReceiver;
import com.platform.usercenter.account.sdk.open.client.AcOpenConvertAccountClient;
import com.platform.usercenter.account.sdk.open.constants.AcOpenConstant;
import com.platform.usercenter.account.sdk.open.helper.AcOpenAccountTokenHelper;
import com.platform.usercenter.account.sdk.open.helper.AcOpenTraceStorage;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOldSecondaryTokenInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.account.sdk.open.utils.AcOpenAppUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenNetworkUtil;
import com.platform.usercenter.account.sdk.open.web.AcOpenWebViewHelper;
import com.platform.usercenter.common.util.AcLogUtil;
import com.platform.usercenter.common.util.AcThreadPoolUtils;

import java.util.HashMap;

@Keep
public class AcOpenAccountManager extends AcIAccountManager {

    private final static String TAG = "AcOpenAccountManager";
    /**
     * Application context set by init; stays null until init runs with a non-null context and
     * config.
     */
    private Context mContext;
    /**
     * Config passed to init, cast to AcOpenAccountConfig, so any other AcAccountConfig subtype
     * makes init throw ClassCastException.
     */
    private AcOpenAccountConfig currentOpenConfig;

    /**
     * Holder idiom: class initialization creates INSTANCE once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final AcOpenAccountManager INSTANCE = new AcOpenAccountManager();
    }

    public static AcOpenAccountManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected void init(Context context, AcAccountConfig config) {
        // The trace id is made before the null check so a rejected init can still be recorded as a
        // chain.
        String traceId = AcTraceHelper.createTraceId();
        AcLogUtil.i_ignore(TAG, "init invoke " + "appid=" + (config == null ? "null" : config.getAppId()) + "traceId=" + traceId);

        // On a missing context or config, init returns without storing any state; when only the
        // config is missing, a one-node chain with appId "null" and a "config is null" message is
        // recorded and closed, and when the context is missing nothing is recorded.
        if (null == context || null == config) {
            if (null != context) {
                AcChainManager.createChain(traceId, "null", "0");
                AcChainManager.addChainNode(traceId, context.getApplicationContext(), new HashMap<>(), System.currentTimeMillis(),
                        System.currentTimeMillis(), "AcOpenAccountManager_init", "start", null, "config is null", null);
                AcOpenAppUtil.closeChain(traceId, context.getApplicationContext(), true);
            }
            return;
        }

        mContext = context.getApplicationContext();
        AcLogUtil.i(TAG, "init start");

        currentOpenConfig = (AcOpenAccountConfig) config;

        AcOpenWebViewHelper.setNeedReset(true);
        AcOpenNetworkUtil.setNeedReset(true);

        AcChainManager.INSTANCE.setTraceStorage(new AcOpenTraceStorage(mContext));
        // Repeated init calls don't stack receivers, because registerLogoutReceiver returns early
        // once a receiver exists.
        registerLogoutReceiver(mContext);
        //埋点组件初始化
        PerfTestInitializer.init((Application) context.getApplicationContext());
    }

    @Override
    protected void refreshOldToken(AcCallback<AcApiResponse<AcAccountToken>> callback) {
        // A new conversion client is built for each call from mContext and the current config's
        // appId, and its refresh runs on a pool thread.
        AcThreadPoolUtils.execute(() ->
                new AcOpenConvertAccountClient(mContext, currentOpenConfig.getAppId()).refreshOldToken(callback));
    }

    @Override
    protected int getVersionCode() {
        // Same code and name as the two verify agents return; change them together.
        return 200308;
    }

    @Override
    protected String getVersionName() {
        return "2.3.8";
    }

    @Override
    protected boolean isOpen() {
        return true;
    }

    //get secondToken
    @Override
    protected String getOldToken(Context context) {
        //traceId构建
        String traceId = AcTraceHelper.createTraceId();
        AcLogUtil.i_ignore(TAG, "getOldToken invoke " + "traceId=" + traceId);

        // The chain is closed below only on the path where no token is found.
        AcChainManager.createChain(traceId, currentOpenConfig.getAppId(), "0");
        AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                "AcOpenAccountManager_getOldToken", "start", null, null, null);
        // The current token table wins over the pre-H5 record; the first non-null row is used even
        // if its secondary token is empty.
        AcOpenAccountToken acOpenAccountToken = AcOpenStorageHelper.getInstance(context.getApplicationContext()).getAcOpenAccountToken();
        if (null != acOpenAccountToken) {
            AcLogUtil.i(TAG, "getOldToken_has acOpenAccountToken");
            return acOpenAccountToken.getSecondaryToken();
        } else {
            AcOldSecondaryTokenInfo accountInfoBeforeH5 = AcOpenStorageHelper.getInstance(context.getApplicationContext()).getSecondaryTokenBeforeH5();
            if (null != accountInfoBeforeH5) {
                AcLogUtil.i(TAG, "getOldToken_has accountInfoBeforeH5");
                return accountInfoBeforeH5.getSecondaryToken();
            } else {
                AcChainManager.addChainNode(traceId, context, new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(),
                        "AcOpenAccountManager_getOldToken", "end", null, null, true);
                AcOpenAppUtil.closeChain(traceId, mContext,true);
            }
        }
        // Reached only when both lookups return null; the caller gets an empty string, not null.
        return "";
    }

    @Override
    protected Intent getAccountSettingIntent(Context context) {
        String traceId = AcTraceHelper.createTraceId();
        AcLogUtil.i_ignore(TAG, "getAccountSettingIntent invoke " + "traceId=" + traceId);
        // Builds the intent from the current config's appId with a fresh trace id, passing the
        // application context.
        return AcOpenAccountTokenHelper.getInstance().getAccountInfoIntent(
                context.getApplicationContext(), getConfig().getAppId(), traceId);
    }

    @Override
    protected IAcAccountClient getClient(String appId) {
        // A new client is made on each call, bound to the given appId rather than the configured
        // one.
        return new AcOpenConvertAccountClient(mContext, appId);
    }

    @Override
    protected void unregisterLogoutCallback(ILogoutCallback callback) {
        AcLogUtil.i_ignore(TAG, "unregisterLogoutCallback invoke ");
        if (null != callback) {
            AcOpenAccountOperateReceiver.logoutCallbacks.remove(callback);
        }
    }

    @Override
    protected void registerLogoutCallback(ILogoutCallback callback) {
        AcLogUtil.i_ignore(TAG, "registerLogoutCallback invoke ");
        if (null != callback) {
            AcOpenAccountOperateReceiver.logoutCallbacks.add(callback);
        }
    }

    public AcOpenAccountConfig getConfig() {
        return currentOpenConfig;
    }

    /**
     * Non-null after the first registration, so it serves as the register-once flag.
     */
    AcOpenAccountOperateReceiver receiver;

    private void registerLogoutReceiver(Context context) {
        if (null != receiver) {
            return;
        }
        IntentFilter filter = new IntentFilter(AcOpenConstant.getActionLogoutXor8());
        receiver = new AcOpenAccountOperateReceiver();
        AcLogUtil.i(TAG, "registerLogoutReceiver, SDK >= 26");
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching the receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
