/*
 * Subclass of the base client whose overrides return fixed values, namely an interface descriptor,
 * a start string, a feature list and a minimum version, plus a Bundle built from the
 * TelemetryOptions given at construction and a wrapper around the service binder.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

public final class ClientTelemetryClient extends com.google.android.gms.common.internal.c {

    private final TelemetryOptions options;

    public ClientTelemetryClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions telemetryOptions, ConnectCallbacks connectCallbacks, FailureCallbacks failureCallbacks) {
        super(context, looper, 270, clientSettings, connectCallbacks, failureCallbacks);
        options = telemetryOptions;
    }

    @Override
    @Nullable
    protected final IInterface c(IBinder iBinder) {
        // A null binder yields null instead of a wrapper.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns the in-process implementation when the binder lives in this
        // process; that object is used directly, otherwise the binder is wrapped in a new
        // ClientTelemetryInterface.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof ClientTelemetryInterface) {
            return (ClientTelemetryInterface) queryLocalInterface;
        }
        return new ClientTelemetryInterface(iBinder);
    }

    @Override
    public final Feature[] f() {
        return TelemetryFeatures.FEATURES;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    protected final Bundle k() {
        return options.toBundle();
    }

    @Override
    @NonNull
    protected final String o() {
        // Same descriptor as the lookup in c; the two must stay identical.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    @NonNull
    protected final String p() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean s() {
        return true;
    }
}
