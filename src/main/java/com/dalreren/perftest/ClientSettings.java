/*
 * Holds a client's account, scopes, package names and per-API options. `Builder` collects the
 * account, scopes and package names, and `build()` creates settings with no API options, gravity
 * 0, no view and default attribution. The constructor freezes the explicit scopes and merges them
 * with every API option's scope values into `allScopes`. `clientId` is the only field that can
 * change after construction, through `setClientId`.
 */
package com.dalreren.perftest;

import android.accounts.Account;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Scope;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Client settings: account, scopes and package names.
 */
public final class ClientSettings {



    public static final class Builder {
        private Account account;
        private ScopeList scopes;
        private final ClientAttribution clientAttributes = ClientAttribution.DEFAULT_OPTIONS;
        private String realClientPackageName;
        private String callingPackage;

        @NonNull
        public ClientSettings build() {
            // The null map becomes an empty map in the constructor, so settings built here have
            // `allScopes` equal to `scopes`.
            return new ClientSettings(this.account, this.scopes, null, 0, null, this.realClientPackageName, this.callingPackage, this.clientAttributes, false);
        }

        @NonNull
        public Builder setRealClientPackageName(@NonNull String realClientPackageName) {
            this.realClientPackageName = realClientPackageName;
            return this;
        }

        @NonNull
        public final Builder addScopes(@NonNull Collection collection) {
            // The scope list is created lazily. If `addScopes` is never called, `build` passes
            // null, which the constructor turns into an empty set.
            if (this.scopes == null) {
                this.scopes = new ScopeList<>();
            }
            this.scopes.addAll(collection);
            return this;
        }

        @NonNull
        public final Builder setAccount(Account account) {
            this.account = account;
            return this;
        }

        @NonNull
        public final Builder setCallingPackage(@NonNull String callingPackage) {
            this.callingPackage = callingPackage;
            return this;
        }
    }

    private final int gravityForPopups;
    private final Set scopes;
    private final Account account;
    private final Set allScopes;
    private final Map optionsByApi;
    private final View view;
    private final String realClientPackageName;
    private final String callingPackage;
    private final ClientAttribution clientAttributes;
    /**
     * Not final and null until `setClientId` is called.
     */
    private Integer clientId;

    public ClientSettings(Account account, @NonNull Set set, @NonNull Map map, int gravityForPopups, View view, @NonNull String realClientPackageName, @NonNull String callingPackage, ClientAttribution clientAttributes, boolean flag) {
        this.account = account;
        // `unmodifiableSet` wraps the caller's set without copying it. Later changes to that set
        // therefore show through `getScopes`, while `allScopes`, copied below, keeps the contents
        // as they were at construction.
        this.scopes = set == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(set);
        this.optionsByApi = map == null ? Collections.EMPTY_MAP : map;
        this.view = view;
        this.gravityForPopups = gravityForPopups;
        this.realClientPackageName = realClientPackageName;
        this.callingPackage = callingPackage;
        // A null attribution falls back to `DEFAULT_OPTIONS`, so `getClientAttributes` never
        // returns null.
        this.clientAttributes = clientAttributes == null ? ClientAttribution.DEFAULT_OPTIONS : clientAttributes;
        // The `HashSet` removes duplicates. For example, scopes {A} plus one options entry with
        // values {B, A} give allScopes {A, B}.
        Set hashSet = new HashSet(this.scopes);
        for (ApiOptions apiOptions : (Collection<ApiOptions>) this.optionsByApi.values()) {
            hashSet.addAll(apiOptions.values);
        }
        this.allScopes = Collections.unmodifiableSet(hashSet);
    }

    @Nullable
    public Account getAccount() {
        return this.account;
    }

    @NonNull
    public Account getAccountOrDefault() {
        // With no account set, each call returns a new placeholder `Account` rather than a stored
        // one.
        return this.account != null ? this.account : new Account("<<default account>>", "com.google");
    }

    @NonNull
    public Set<Scope> getAllScopes() {
        return this.allScopes;
    }

    @NonNull
    public String getRealClientPackageName() {
        return this.realClientPackageName;
    }

    @NonNull
    public Set<Scope> getScopes() {
        return this.scopes;
    }

    @NonNull
    public final ClientAttribution getClientAttributes() {
        return this.clientAttributes;
    }

    @Nullable
    public final Integer getClientId() {
        return this.clientId;
    }

    @Nullable
    public final String getCallingPackage() {
        return this.callingPackage;
    }

    public final void setClientId(@NonNull Integer num) {
        this.clientId = num;
    }
}
