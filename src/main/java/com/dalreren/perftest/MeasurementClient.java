/*
 * Thin wrapper that passes each call unchanged to a MeasurementBackend. The @Size and
 * @WorkerThread annotations record length limits and the expected thread, but nothing here checks
 * them. OnEventListener re-declares MeasurementSubscriber.onEvent with a worker-thread annotation.
 */
package com.dalreren.perftest;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import java.util.List;
import java.util.Map;

public class MeasurementClient {
    /**
     * The single backend that receives every call; set once in the constructor.
     */
    private final MeasurementBackend measurement;

    public interface OnEventListener extends MeasurementSubscriber {
        /**
         * Same signature as the inherited method; only the annotations are added.
         */
        @Override
        @WorkerThread
        void onEvent(@NonNull String origin, @NonNull String name, @NonNull Bundle params, long timestamp);
    }

    public MeasurementClient(MeasurementBackend measurement) {
        this.measurement = measurement;
    }

    /**
     * The event name is meant to be 1 to 24 characters, but the length is passed through without a
     * check.
     */
    public void logEvent(@NonNull @Size(max = 24, min = 1) String eventName, @Nullable String origin, @Nullable Bundle params) {
        this.measurement.logEvent(eventName, origin, params);
    }

    @NonNull
    @WorkerThread
    public List<Bundle> getConditionalUserProperties(@Nullable String origin, @Nullable @Size(max = 23, min = 1) String name) {
        // Returns the backend's list as is, with no copy made here.
        return this.measurement.getConditionalUserProperties(origin, name);
    }

    @WorkerThread
    public int getMaxUserProperties(@NonNull @Size(min = 1) String origin) {
        return this.measurement.getMaxUserProperties(origin);
    }

    @NonNull
    @WorkerThread
    public Map<String, Object> getUserProperties(@Nullable String origin, @Nullable @Size(max = 24, min = 1) String name, boolean includeInternal) {
        return this.measurement.getUserProperties(origin, name, includeInternal);
    }

    public void registerEventListener(@NonNull OnEventListener listener) {
        this.measurement.registerEventListener(listener);
    }

    public void setConditionalEvent(@NonNull String name, @NonNull String origin, @Nullable Bundle params) {
        this.measurement.setConditionalEvent(name, origin, params);
    }

    public void setDefaultEventParameters(@NonNull Bundle params) {
        this.measurement.setDefaultEventParameters(params);
    }

    public final void setMeasurementEnabled(boolean enabled) {
        // Final, so subclasses cannot change how enabling is forwarded.
        this.measurement.setMeasurementEnabled(enabled);
    }

    public void setUserProperty(@NonNull String origin, @NonNull String name, @NonNull Object value) {
        // Always passes true as the fourth argument; callers have no way to choose another value.
        this.measurement.setUserProperty(origin, name, value, true);
    }
}
