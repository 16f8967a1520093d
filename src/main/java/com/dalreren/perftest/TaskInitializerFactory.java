/*
 * Injection factory that builds a new TaskInitializer on each get call from four providers:
 * executor, task store, job scheduler and guard. create only wraps the providers, while
 * newInstance takes values that are already resolved and calls the constructor. get therefore
 * resolves each provider once per call, in the order executor, store, scheduler, guard, and hands
 * the results to newInstance.
 */
package com.dalreren.perftest;

import java.util.concurrent.Executor;

public final class TaskInitializerFactory implements Factory3<TaskInitializer> {
  private final InjectionProvider<Executor> executorProvider;
  private final InjectionProvider<TaskStore> storeProvider;
  private final InjectionProvider<JobScheduler2> schedulerProvider;
  private final InjectionProvider<TaskGuard> guardProvider;

  public TaskInitializerFactory(InjectionProvider<Executor> executorProvider,
      InjectionProvider<TaskStore> storeProvider, InjectionProvider<JobScheduler2> schedulerProvider,
      InjectionProvider<TaskGuard> guardProvider) {
    this.executorProvider = executorProvider;
    this.storeProvider = storeProvider;
    this.schedulerProvider = schedulerProvider;
    this.guardProvider = guardProvider;
  }

  public static TaskInitializerFactory create(InjectionProvider<Executor> executorProvider,
      InjectionProvider<TaskStore> storeProvider, InjectionProvider<JobScheduler2> schedulerProvider,
      InjectionProvider<TaskGuard> guardProvider) {
    return new TaskInitializerFactory(executorProvider, storeProvider, schedulerProvider, guardProvider);
  }

  /**
   * Builds directly from dependencies that are already at hand and skips the providers.
   */
  public static TaskInitializer newInstance(Executor executor, TaskStore store, JobScheduler2 scheduler, TaskGuard guard) {
    return new TaskInitializer(executor, store, scheduler, guard);
  }

  @Override
  public TaskInitializer get() {
    return newInstance(executorProvider.get(), storeProvider.get(), schedulerProvider.get(), guardProvider.get());
  }
}
