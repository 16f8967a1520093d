package com.platform.usercenter.account.sdk.open.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executor the account database runs its queries on.
 */
public final class AcOpenAppExecutors {
    private static final AcOpenAppExecutors INSTANCE = new AcOpenAppExecutors();
    private final Executor diskIO = Executors.newSingleThreadExecutor(r -> new Thread(r, "AcOpen-diskIO"));

    private AcOpenAppExecutors() {
    }

    public static AcOpenAppExecutors getInstance() {
        return INSTANCE;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
