/*
 * Holds account sign-in options as an Api.ApiOptions value and offers a shared DEFAULT_OPTIONS
 * instance. The constructor takes a value for each option but stores only fixed defaults, so every
 * instance carries false flags and null strings and numbers. equals and hashCode likewise work
 * from constants passed to ObjectHelper rather than from the fields.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

public final class AccountOptions implements Api.ApiOptions {

    @NonNull
    public static final AccountOptions DEFAULT_OPTIONS = new AccountOptions(false, false, null, false, null, null, false, null, null, null);

    @Nullable
    private final String accountName;
    private final boolean forceRefresh;
    private final boolean idTokenRequested;
    private final boolean includeProfile;

    @Nullable
    private final String serverClientId;

    @Nullable
    private final String hostedDomain;

    @Nullable
    private final Long expirationTime;
    private final boolean serverAuthRequested;

    @Nullable
    private final Long lastUpdated;

    // The arguments are ignored; every option keeps its default value.
    AccountOptions(boolean forceRefresh, boolean includeProfile, String accountName, boolean serverAuthRequested, String serverClientId, String hostedDomain, boolean idTokenRequested, Long expirationTime, Long lastUpdated, OptionsFlags optionsFlags) {
        this.forceRefresh = false;
        this.includeProfile = false;
        this.accountName = null;
        this.serverAuthRequested = false;
        this.idTokenRequested = false;
        this.serverClientId = null;
        this.hostedDomain = null;
        this.expirationTime = null;
        this.lastUpdated = null;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AccountOptions)) {
            return false;
        }
        // After the identity and type checks, the result depends only on ObjectHelper.equal
        // applied to pairs of nulls, never on either object's fields.
        return ObjectHelper.equal(null, null) && ObjectHelper.equal(null, null) && ObjectHelper.equal(null, null) && ObjectHelper.equal(null, null) && ObjectHelper.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The arguments are fixed constants, so the hash does not vary between instances.
        return ObjectHelper.hash(Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null);
    }
}
