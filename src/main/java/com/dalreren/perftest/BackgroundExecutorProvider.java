/*
 * Supplies executors through InstanceProvider: getInstance returns one shared provider, while get
 * and provideExecutor ask ExecutorFactory for a serial executor on every call and pass it through
 * ProviderChecks.checkNotNull.
 */
package com.dalreren.perftest;

import java.util.concurrent.Executor;

public final class BackgroundExecutorProvider implements InstanceProvider<Executor> {

  /** Returns the single shared instance of {@link BackgroundExecutorProvider}. */
  public static BackgroundExecutorProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /** Returns the provided executor. */
  public static Executor provideExecutor() {
    return ProviderChecks.checkNotNull(ExecutorFactory.createSerialExecutor());
  }

  @Override
  public Executor get() {
    return provideExecutor();
  }

  private static final class InstanceHolder {
    /**
     * Created when getInstance first touches InstanceHolder, so construction is lazy and happens
     * once per class loader.
     */
    private static final BackgroundExecutorProvider INSTANCE = new BackgroundExecutorProvider();
  }
}
