/*
 * Dagger factory whose get returns ConfigHolder.INSTANCE's config, read anew on each call;
 * checkNotNullFromProvides throws if that config is null.
 */
package com.dalreren.perftest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerProvider implements Factory<AccountDeletionCrypto> {

    @Override
    public AccountDeletionCrypto get() {
        return provideTracker();
    }

    public static AccountDeletionCrypto provideTracker() {
        return Preconditions.checkNotNullFromProvides(ConfigHolder.INSTANCE.getConfig());
    }

}
