/*
 * Exposes account, token and trace storage to other processes through the provider `call`
 * mechanism. Query, insert, update, delete and getType are empty stubs, so every data access
 * arrives through `call`. `call` switches on the method name and forwards to the
 * `AcOpenStorageWraper` singleton obtained with the provider's context. Arguments arrive, and
 * results leave, as strings converted by `JsonUtil`. The method names and the bundle keys
 * `params1`, `params2` and `result` match those that `AcOpenStorageHelper` sends and reads, so a
 * change on one side must be made on the other.
 */
package com.platform.usercenter.account.sdk.open.storage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalreren.perftest.JsonUtil;
import com.platform.usercenter.account.sdk.open.storage.table.AcOldAccountInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOldSecondaryTokenInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAuthToken;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenTraceChain;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenTraceConfig;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.List;

public class AcOpenDBContentProvider extends ContentProvider {

    /**
     * Tag for every log line written by this provider.
     */
    private static String TAG = AcOpenDBContentProvider.class.getSimpleName();

    /**
     * Reports a successful load without opening any storage; the storage singleton is fetched with
     * `getContext()` on each `call` instead.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Always returns null; rows are never exposed as a Cursor, only as JSON through `call`.
     */
    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    /**
     * No MIME type is declared for any URI.
     */
    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    /**
     * Returns null without storing anything; saves go through `call` cases such as
     * `saveAccountToken`.
     */
    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    /**
     * Reports zero rows deleted, because this path does nothing.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    /**
     * Reports zero rows updated; no change is made.
     */
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    // Dispatches storage requests; objects travel as JSON strings under "params1"/"params2" and "result".
    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle bundle) {
        // The null-bundle flag is logged because every case that reads `params1` or `params2`
        // dereferences the bundle without a check.
        AcLogUtil.i(TAG, "contentProvider invoke call,method = " + method + " bundle is null =" + (bundle == null));
        // The reply starts empty, and the save, remove and clear cases put nothing into it. A
        // caller reading `result` from those replies gets null.
        Bundle bundleReturn = new Bundle();
        try {
            switch (method) {
                case "getAcOpenAccountToken":
                    AcOpenAccountToken acOpenAccountToken = AcOpenStorageWraper.getInstance(getContext()).getAcOpenAccountToken();
                    bundleReturn.putString("result", JsonUtil.toJson(acOpenAccountToken));
                    break;
                case "saveAccountToken":
                    // `params1` holds the JSON of an `AcOpenAccountToken`, decoded back into the
                    // object before it is saved.
                    AcOpenAccountToken acOpenAccountToken2 = JsonUtil.fromJson(bundle.getString("params1"), AcOpenAccountToken.class);
                    AcOpenStorageWraper.getInstance(getContext()).saveAccountToken(acOpenAccountToken2);
                    break;
                case "getAcOpenAccountInfo":
                    AcOpenAccountInfo acOpenAccountInfo = AcOpenStorageWraper.getInstance(getContext()).getAcOpenAccountInfo();
                    bundleReturn.putString("result", JsonUtil.toJson(acOpenAccountInfo));
                    break;
                case "saveAcOpenAccountInfo":
                    AcOpenAccountInfo acOpenAccount = JsonUtil.fromJson(bundle.getString("params1"), AcOpenAccountInfo.class);
                    AcOpenStorageWraper.getInstance(getContext()).saveAcOpenAccountInfo(acOpenAccount);
                    break;
                case "getAcOldAccountInfo":
                    AcOldAccountInfo oldAccountInfo = AcOpenStorageWraper.getInstance(getContext()).getAcOldAccountInfo();
                    bundleReturn.putString("result", JsonUtil.toJson(oldAccountInfo));
                    break;
                case "getAcOpenAuthToken":
                    // Here `params1` is a plain package-name string, not JSON, and is passed
                    // straight through as the lookup key.
                    AcOpenAuthToken acOpenAuthToken = AcOpenStorageWraper.getInstance(getContext()).getAcOpenAuthToken(bundle.getString("params1"));
                    bundleReturn.putString("result", JsonUtil.toJson(acOpenAuthToken));
                    break;
                case "saveAuthToken":
                    // Takes two arguments: `params1` is the raw package name and `params2` is the
                    // JSON of the token stored under it.
                    AcOpenStorageWraper.getInstance(getContext()).saveAuthToken(bundle.getString("params1"), JsonUtil.fromJson(bundle.getString("params2"), AcOpenAuthToken.class));
                    break;
                case "deleteOldAccountTokenAndInfo":
                    AcOpenStorageWraper.getInstance(getContext()).deleteOldAccountTokenAndInfo(bundle.getString("params1"));
                    break;
                case "needConvert":
                    Boolean needConvert = AcOpenStorageWraper.getInstance(getContext()).needConvert();
                    // The boxed Boolean is sent as JSON; the helper decodes it and treats anything
                    // but `TRUE` as false.
                    bundleReturn.putString("result", JsonUtil.toJson(needConvert));
                    break;
                case "getSecondaryTokenBeforeH5":
                    AcOldSecondaryTokenInfo acOldSecondaryTokenInfo = AcOpenStorageWraper.getInstance(getContext()).getSecondaryTokenBeforeH5();
                    bundleReturn.putString("result", JsonUtil.toJson(acOldSecondaryTokenInfo));
                    break;
                case "getOpenId":
                    String openId = AcOpenStorageWraper.getInstance(getContext()).getOpenId(bundle.getString("params1"));
                    // Even this plain String is JSON-encoded, so the helper must decode it with
                    // `fromJson(..., String.class)` rather than read it directly.
                    bundleReturn.putString("result", JsonUtil.toJson(openId));
                    break;
                case "saveTraceChain":
                    AcOpenTraceChain acOpenTraceChain = JsonUtil.fromJson(bundle.getString("params1"), AcOpenTraceChain.class);
                    AcOpenStorageWraper.getInstance(getContext()).saveTraceChain(acOpenTraceChain);
                    break;
                case "getTraceChainAll":
                    List<AcOpenTraceChain> acOpenTraceChainList = AcOpenStorageWraper.getInstance(getContext()).getTraceChainAll();
                    // The whole list travels as one JSON string, which the helper rebuilds with
                    // `fromJsonList`.
                    bundleReturn.putString("result", JsonUtil.toJson(acOpenTraceChainList));
                    break;
                case "getTraceChain":
                    AcOpenTraceChain traceChain = AcOpenStorageWraper.getInstance(getContext()).getTraceChain(bundle.getString("params1"));
                    bundleReturn.putString("result", JsonUtil.toJson(traceChain));
                    break;
                case "removeTraceChain":
                    AcOpenStorageWraper.getInstance(getContext()).removeTraceChain(bundle.getString("params1"));
                    break;
                case "clearTraceChain":
                    AcOpenStorageWraper.getInstance(getContext()).clearTraceChain();
                    break;
                case "getTraceConfig":
                    AcOpenTraceConfig result = AcOpenStorageWraper.getInstance(getContext()).getTraceConfig(bundle.getString("params1"));
                    bundleReturn.putString("result", JsonUtil.toJson(result));
                    break;
                case "saveTraceConfig":
                    AcOpenTraceConfig acOpenTraceConfig = JsonUtil.fromJson(bundle.getString("params1"), AcOpenTraceConfig.class);
                    AcOpenStorageWraper.getInstance(getContext()).saveTraceConfig(acOpenTraceConfig);
                    break;
                case "removeTraceConfig":
                    // Whatever the removal yields is not placed in the reply, so callers learn
                    // nothing about its outcome.
                    AcOpenStorageWraper.getInstance(getContext()).removeTraceConfig(bundle.getString("params1"));
                    break;
                case "cleanAllDB":
                    AcOpenStorageWraper.getInstance(getContext()).cleanAllDB();
                    break;
                default:
                    // Unrecognised method names go to the base `ContentProvider.call`, which
                    // returns null. The helper treats that null the same way as an unreachable
                    // provider.
                    return super.call(method, arg, bundle);
            }
        } catch (Exception e) {
            // Any exception is logged, including one from a missing bundle or from JSON that fails
            // to decode. After that the method falls through and returns the reply bundle, which
            // for the getter cases still lacks `result`.
            AcLogUtil.e(TAG, "contentProvider call exception " + e.getMessage());
        }
        return bundleReturn;
    }

}
