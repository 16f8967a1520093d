/*
 * Process-wide cache that reads the saved default sign-in account from a private SharedPreferences
 * file. getInstance builds the single instance from the application context under a static lock.
 * getSavedSignInAccount first reads the default account id, then reads the record keyed by that
 * id. Each preference read is serialised by the instance lock.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class GoogleSignInCache {

    private static final Lock lock = new ReentrantLock();

    @Nullable private static GoogleSignInCache instance;

    private final Lock cacheLock = new ReentrantLock();


    private final SharedPreferences preferences;

    @VisibleForTesting
    GoogleSignInCache(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    @NonNull
    public static GoogleSignInCache getInstance(@NonNull Context context) {
        Checks.checkNotNull(context);
        lock.lock();
        try {
            if (instance == null) {
                instance = new GoogleSignInCache(context.getApplicationContext());
            }
            GoogleSignInCache cache = instance;
            // The lock is released before returning on the normal path, and in the catch if
            // construction throws.
            lock.unlock();
            return cache;
        } catch (Throwable th) {
            lock.unlock();
            throw th;
        }
    }



    /**
     * Builds per-account keys; for example, base googleSignInAccount and id 123 give
     * googleSignInAccount:123.
     */
    private static final String buildAccountKey(String baseKey, String accountId) {
        return baseKey + ":" + accountId;
    }

    @Nullable
    public GoogleSignInAccount getSavedSignInAccount() {
        String accountId = readString("defaultGoogleSignInAccount");
        // A null or empty default id means no account was saved, so the second lookup is skipped.
        if (TextUtils.isEmpty(accountId)) {
            return null;
        }

        String jsonData = readString(buildAccountKey("googleSignInAccount", accountId));
        if (jsonData != null) {
            try {
                // The stored JSON text goes to the account class. A JSONException there yields
                // null instead of propagating.
                return GoogleSignInAccount.m(jsonData);
            } catch (JSONException e) {

                return null;
            }
        }
        return null;
    }


    @Nullable
    protected final String readString(@NonNull String key) {
        cacheLock.lock();
        try {
            // Missing keys read as null, which the caller treats as no saved account.
            return preferences.getString(key, null);
        } finally {
            cacheLock.unlock();
        }
    }
}
