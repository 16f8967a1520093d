/*
 * Identifies an API client by its API, options and tag, for use as a hash key. equals compares all
 * three through ObjectHelper.equal. The hash is computed once, in the constructor, from the same
 * three values.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

public final class ClientKey<O extends Api.ApiOptions> {
    private final Api api;
    private final int hash;
    @Nullable
    private final Api.ApiOptions options;
    @Nullable
    private final String tag;

    private ClientKey(Api api, @Nullable Api.ApiOptions options, @Nullable String tag) {
        this.api = api;
        this.options = options;
        this.tag = tag;
        // Cached once, because all three inputs are final; hashCode() returns it without
        // recomputing.
        this.hash = ObjectHelper.hash(api, options, tag);
    }

    @NonNull
    public static <O extends Api.ApiOptions> ClientKey<O> create(@NonNull Api<O> api, @Nullable O options, @Nullable String tag) {
        return new ClientKey<>(api, options, tag);
    }

    @NonNull
    public final String getApiName() {
        return this.api.b();
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // A null argument falls through to false; the identity check then returns early before any
        // field is compared.
        if (obj != null) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ClientKey)) {
                return false;
            }
            ClientKey clientKey = (ClientKey) obj;
            return ObjectHelper.equal(this.api, clientKey.api) && ObjectHelper.equal(this.options, clientKey.options) && ObjectHelper.equal(this.tag, clientKey.tag);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
