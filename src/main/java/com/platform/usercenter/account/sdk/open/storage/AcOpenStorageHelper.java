/*
 * Client side of the provider in this package; each storage method packs its arguments into a
 * Bundle and calls the provider by method name. Objects are JSON-encoded under `params1` or
 * `params2` and read back from `result`. One process-wide instance holds the application context
 * and a URI built from the app's package name. Every call goes through `invokeFileProvider`, which
 * swallows failures. As a result, getters return null, an empty string, an empty list or false
 * instead of throwing, and save methods give no sign of failure.
 */
package com.platform.usercenter.account.sdk.open.storage;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.dalreren.perftest.JsonUtil;
import com.platform.usercenter.account.sdk.open.storage.table.AcOldAccountInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOldSecondaryTokenInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAuthToken;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenTraceChain;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenTraceConfig;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AcOpenStorageHelper implements IAcOpenStorage {

    /**
     * Holds the application context so that the singleton never retains an Activity.
     */
    private Context mContext;
    private String content_uri = "";
    private static final String TAG = AcOpenStorageHelper.class.getSimpleName();
    /**
     * `volatile` makes the double-checked lock in `getInstance` publish a fully constructed
     * instance to other threads.
     */
    private static volatile AcOpenStorageHelper mInstance = null;


    private AcOpenStorageHelper(Context Context) {
        mContext = Context.getApplicationContext();
        content_uri = "content://" + mContext.getPackageName() + ".account.open.sdk.AcOpenDBContentProvider";
    }

    /**
     * Only the first caller's context is used; later calls return the same instance and ignore
     * their argument.
     */
    public static AcOpenStorageHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AcOpenStorageHelper.class) {
                if (mInstance == null) {
                    mInstance = new AcOpenStorageHelper(context);
                }
            }
        }
        return mInstance;
    }

    // Calls the storage provider; returns null when the provider is unavailable or the call fails.
    private Bundle invokeFileProvider(String method, Bundle bundle) {
        // A fresh client is acquired and released on every request, so no connection state is
        // shared between calls.
        Bundle bundleReturn = null;
        ContentProviderClient contentProviderClient = null;
        try {
            Uri uri = Uri.parse(content_uri);
            // An unstable client lets this process survive if the provider's process dies. The
            // call returns null when no provider is registered for the authority.
            contentProviderClient = mContext.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (null != contentProviderClient) {
                // `arg` is sent as an empty string because the provider ignores it except when
                // forwarding an unknown method to its base class.
                bundleReturn = contentProviderClient.call(method, "", bundle);
            }
        } catch (Throwable error) {
            // Catching `Throwable` covers remote failures and runtime errors alike, so no caller
            // ever receives an exception from this path.
            AcLogUtil.e(TAG, "invokeFileProvider error:", error);
        } finally {
            if (null != contentProviderClient) {
                // Closing releases the provider reference taken above; the `else` branch logs the
                // case where acquisition returned null or threw.
                contentProviderClient.close();
            } else {
                AcLogUtil.e(TAG, "invokeFileProvider is null");
            }
        }
        return bundleReturn;
    }

    @Override
    public void saveAccountToken(AcOpenAccountToken acOpenAccountToken) {
        Bundle bundle = new Bundle();
        // The token is serialized here and deserialized by the provider's `saveAccountToken` case.
        bundle.putString("params1", JsonUtil.toJson(acOpenAccountToken));
        invokeFileProvider("saveAccountToken", bundle);
    }

    @Override
    public void saveAuthToken(String packageName, AcOpenAuthToken acOpenAuthToken) {
        Bundle bundle = new Bundle();
        // The package name goes as a raw string, while only the token in `params2` is JSON.
        bundle.putString("params1", packageName);
        bundle.putString("params2", JsonUtil.toJson(acOpenAuthToken));
        invokeFileProvider("saveAuthToken", bundle);
    }

    @Override
    public AcOpenAuthToken getAcOpenAuthToken(String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString("params1", packageName);
        Bundle bundleGetAcOpenAuthToken = invokeFileProvider("getAcOpenAuthToken", bundle);
        // Only a missing reply is checked here; a reply without `result` still reaches `fromJson`
        // with a null string.
        if (null != bundleGetAcOpenAuthToken) {
            return JsonUtil.fromJson(bundleGetAcOpenAuthToken.getString("result"), AcOpenAuthToken.class);
        }
        return null;
    }

    @Override
    public AcOpenAccountToken getAcOpenAccountToken() {
        // No arguments are needed, so null extras are sent.
        Bundle bundleGetAcOpenAuthToken = invokeFileProvider("getAcOpenAccountToken", null);
        if (null != bundleGetAcOpenAuthToken) {
            return JsonUtil.fromJson(bundleGetAcOpenAuthToken.getString("result"), AcOpenAccountToken.class);
        }
        return null;
    }

    @Override
    public AcOldSecondaryTokenInfo getSecondaryTokenBeforeH5() {
        Bundle bundleGetAcOpenAuthToken = invokeFileProvider("getSecondaryTokenBeforeH5", null);
        if (null != bundleGetAcOpenAuthToken) {
            return JsonUtil.fromJson(bundleGetAcOpenAuthToken.getString("result"), AcOldSecondaryTokenInfo.class);
        }
        return null;
    }

    @Override
    public String getOpenId(String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString("params1", packageName);
        Bundle bundleGetAcOpenAuthToken = invokeFileProvider("getOpenId", bundle);
        if (null != bundleGetAcOpenAuthToken) {
            return JsonUtil.fromJson(bundleGetAcOpenAuthToken.getString("result"), String.class);
        }
        // Unlike the object getters, an unreachable provider yields an empty string rather than
        // null.
        return "";
    }

    @Override
    public void saveAcOpenAccountInfo(AcOpenAccountInfo acOpenAccountInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("params1", JsonUtil.toJson(acOpenAccountInfo));
        invokeFileProvider("saveAcOpenAccountInfo", bundle);
    }

    @Override
    public void cleanAllDB() {
        invokeFileProvider("cleanAllDB", null);
    }

    @Override
    public AcOpenAccountInfo getAcOpenAccountInfo() {
        Bundle bundleGetAcOpenAuthToken = invokeFileProvider("getAcOpenAccountInfo", null);
        if (null != bundleGetAcOpenAuthToken) {
            return JsonUtil.fromJson(bundleGetAcOpenAuthToken.getString("result"), AcOpenAccountInfo.class);
        }
        return null;
    }

    @Override
    public List<AcOpenTraceChain> getTraceChainAll() {
        Bundle bundleGetTraceChains = invokeFileProvider("getTraceChainAll", null);
        if (null != bundleGetTraceChains) {
            // Lists need `fromJsonList` because the provider serialized the entire list as one
            // string.
            return JsonUtil.fromJsonList(bundleGetTraceChains.getString("result"), AcOpenTraceChain.class);
        }
        // Returns a new empty list instead of null when the provider cannot be reached.
        return new ArrayList<>();
    }

    @Override
    public void deleteOldAccountTokenAndInfo(String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString("params1", packageName);
        invokeFileProvider("deleteOldAccountTokenAndInfo", bundle);
    }

    @Override
    public AcOldAccountInfo getAcOldAccountInfo() {
        Bundle bundleGetAcOpenAuthToken = invokeFileProvider("getAcOldAccountInfo", null);
        if (null != bundleGetAcOpenAuthToken) {
            return JsonUtil.fromJson(bundleGetAcOpenAuthToken.getString("result"), AcOldAccountInfo.class);
        }
        return null;
    }

    @Override
    public boolean needConvert() {
        Bundle bundleNeedConvert = invokeFileProvider("needConvert", null);
        if (null != bundleNeedConvert) {
            Boolean needConvert = JsonUtil.fromJson(bundleNeedConvert.getString("result"), Boolean.class);
            // Comparing against `Boolean.TRUE` maps a null or absent decoded value to false.
            return Boolean.TRUE.equals(needConvert);
        }
        return false;
    }

    @Override
    public void saveTraceChain(AcOpenTraceChain acOpenTraceChain) {
        Bundle bundle = new Bundle();
        bundle.putString("params1", JsonUtil.toJson(acOpenTraceChain));
        invokeFileProvider("saveTraceChain", bundle);
    }

    @Override
    public AcOpenTraceChain getTraceChain(String traceId) {
        Bundle bundle = new Bundle();
        // The trace id is sent raw and used by the provider as the lookup key.
        bundle.putString("params1", traceId);
        Bundle bundleResult = invokeFileProvider("getTraceChain", bundle);
        if (null != bundleResult) {
            return JsonUtil.fromJson(bundleResult.getString("result"), AcOpenTraceChain.class);
        }
        return null;
    }

    @Override
    public void removeTraceChain(String traceId) {
        Bundle bundle = new Bundle();
        bundle.putString("params1", traceId);
        invokeFileProvider("removeTraceChain", bundle);
    }

    @Override
    public void clearTraceChain() {
        // Sends no arguments; the provider clears every stored trace chain.
        invokeFileProvider("clearTraceChain", null);
    }

    @Override
    public AcOpenTraceConfig getTraceConfig(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("params1", key);
        Bundle bundleResult = invokeFileProvider("getTraceConfig", bundle);
        if (null != bundleResult) {
            return JsonUtil.fromJson(bundleResult.getString("result"), AcOpenTraceConfig.class);
        }
        return null;
    }

    @Override
    public void saveTraceConfig(AcOpenTraceConfig acOpenTraceConfig) {
        Bundle bundle = new Bundle();
        bundle.putString("params1", JsonUtil.toJson(acOpenTraceConfig));
        invokeFileProvider("saveTraceConfig", bundle);
    }

    @Override
    public int removeTraceConfig(String key) {
        Bundle bundle = new Bundle();
        // The key goes raw in `params1`.
        bundle.putString("params1", key);
        invokeFileProvider("removeTraceConfig", bundle);
        // Always returns 0, because the provider's reply is not read.
        return 0;
    }

}
