package com.dalreren.perftest;

public final class TrackerProvider implements InstanceFactory<AccountDeletionCrypto> {

    /**
     * Fails fast if the config holder has no config yet instead of returning null.
     */
    public static AccountDeletionCrypto provideTracker() {
        return ProvisionChecks.checkNotNull(ConfigHolder.INSTANCE.getConfig());
    }

}
