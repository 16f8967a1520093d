/*
 * Holds a public disk executor and a package-private direct executor as static singletons.
 */
package com.dalreren.perftest;

import java.util.concurrent.Executor;

public final class ExecutorHolder2 {

    public static final Executor diskExecutor = new DiskExecutor();

    static final Executor sharedExecutor = new DirectExecutor();

}
