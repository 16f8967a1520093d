package com.dalreren.perftest;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;

/**
 * A piece of work that runs against a connected client and reports its result through a
 * {@link TaskCompletion}.
 *
 * @param <A> the client that is used by this piece of work
 * @param <ResultT> the type of the result that should be communicated back
 */
public abstract class FeatureTask<A extends Api.AnyClient, ResultT> {
    /**
     * Null means no features were requested.
     */
    @Nullable
    private final Feature[] features;
    private final boolean autoResolve;
    private final int minApkVersion;

    protected FeatureTask(@Nullable Feature[] features, boolean autoResolve, int minApkVersion) {
        this.features = features;
        // autoResolve is forced to false when features is null, whatever is passed in.
        this.autoResolve = features != null && autoResolve;
        this.minApkVersion = minApkVersion;
    }

    /**
     * Returns a new Builder to build {@link FeatureTask} objects.
     *
     * @param <A> the client that is used by this piece of work
     * @param <ResultT> the type of the result that should be communicated back
     * @return the builder
     */
    @NonNull
    public static <A extends Api.AnyClient, ResultT>
    Builder<A, ResultT> builder() {
        // The token is unused, so null is passed.
        return new Builder<>(null);
    }

    /**
     * Whether auto-resolve is enabled; always false when no features are set.
     */
    public boolean isAutoResolve() {
        return autoResolve;
    }

    /**
     * Gets the minimum apk version given at construction.
     */
    public final int getMinApkVersion() {
        return minApkVersion;
    }

    /**
     * Gets the array of features, null if not set
     */
    @Nullable
    public final Feature[] getFeatures() {
        return features;
    }


    /**
     * Execute the requested work.
     *
     * @param client the client to use for this work
     * @param taskCompletion receives the result of the work
     * @throws RemoteException if there is an issue communicating with the client's service
     */
    protected abstract void execute(@NonNull A client,
                                    @NonNull TaskCompletion<ResultT> taskCompletion)
            throws RemoteException;

    /**
     * A builder for {@link FeatureTask} objects, holding the features, the auto-resolve flag,
     * the minimum apk version and the code to run against the connected client.
     *
     * @param <A> the client that is used by this piece of work
     * @param <ResultT> the type of the result that should be communicated back
     */
    public static class Builder<A extends Api.AnyClient, ResultT> {

        private Feature[] features;
        /**
         * Defaults: autoResolve is true and the minimum apk version is 0. No setter changes
         * minApkVersion.
         */
        private boolean autoResolve = true;
        private int minApkVersion = 0;
        private ClientCall executor;

        /**
         * Creates a new instance
         *
         * <p>Users should use {@link FeatureTask#builder()} to construct a new {@link Builder}
         */
        Builder(BuilderToken unused) {
        }

        /**
         * Returns the executor set on {@code builder}.
         */
        static ClientCall getExecutor(Builder builder) {
            return builder.executor;
        }

        /**
         * Build the task; the executor must have been set.
         */
        @NonNull
        public FeatureTask<A, ResultT> build() {
            // Fails before building if setExecutor was never called.
            ArgumentChecks.checkArgument(
                    executor != null,
                    "execute parameter required");
            // The builder itself is passed so the built task can read its executor.
            return new BuiltFeatureTask(this, features, autoResolve, minApkVersion);
        }

        /**
         * Sets the executor that should perform the work for this piece of work.
         *
         * @param consumer accepts the client that it should run the work on and the callback to
         *                 mark the work complete
         */
        @NonNull
        public Builder<A, ResultT> setExecutor(
                @NonNull ClientCall<A, TaskCompletion<ResultT>> consumer) {
            this.executor = consumer;
            return this;
        }

        /**
         * Set if the task should be automatically attempted to be resolved. Default is true
         */
        @NonNull
        public Builder<A, ResultT> setAutoResolve(boolean enabled) {
            autoResolve = enabled;
            return this;
        }

        /**
         * Set Features requested to be existing while running the task
         */
        @NonNull
        public Builder<A, ResultT> setFeatures(@NonNull Feature... features) {
            // The varargs array is kept as given, not copied.
            this.features = features;
            return this;
        }
    }
}
