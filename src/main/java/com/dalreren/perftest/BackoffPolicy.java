package com.dalreren.perftest;

import androidx.annotation.NonNull;

/**
 * A limit paired with an enabled flag.
 */
public abstract class BackoffPolicy {
    /**
     * A static method to construct a {@link BackoffPolicy} object with the given
     * {@code limit} and default settings.
     */
    @NonNull
    public static BackoffPolicy create(int limit) {
        // The result is always disabled.
        return builderFor(limit).build();
    }

    /**
     * A static method to construct a {@link BackoffPolicy} object with the given
     * {@code limit}.
     */
    @NonNull
    public static Builder builderFor(int limit) {
        BackoffPolicyBuilder builder = new BackoffPolicyBuilder();
        builder.setLimit(limit);
        // Built policies start disabled; callers must call setEnabled(true) on the builder to turn
        // one on.
        builder.setEnabled(false);
        return builder;
    }

    /**
     * @return Whether the {@link BackoffPolicy} is enabled.
     */
    public abstract boolean isEnabled();

    /**
     * @return The limit for the {@link BackoffPolicy}.
     */
    public abstract int getLimit();

    public abstract static class Builder {
        /**
         * Creates the BackoffPolicy.
         */
        @NonNull
        public abstract BackoffPolicy build();

        /**
         * Enables the {@link BackoffPolicy}.
         */
        @NonNull
        public abstract Builder setEnabled(boolean isEnabled);
    }
}
