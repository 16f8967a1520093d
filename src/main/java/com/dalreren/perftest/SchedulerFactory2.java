/*
 * Builds a JobScheduler2 on each get by taking one value from each of four injection providers and
 * passing them to SchedulerFactory.createScheduler, whose result must not be null.
 */
package com.dalreren.perftest;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public final class SchedulerFactory2 implements Factory3<JobScheduler2> {
  private final InjectionProvider<Context> contextProvider;

  private final InjectionProvider<EventStore> clockProvider;

  private final InjectionProvider<SchedulerConfig> configProvider;

  private final InjectionProvider<TimeSource> eventStoreProvider;

  public SchedulerFactory2(InjectionProvider<Context> contextProvider,
      InjectionProvider<EventStore> clockProvider, InjectionProvider<SchedulerConfig> configProvider,
      InjectionProvider<TimeSource> eventStoreProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
    this.eventStoreProvider = eventStoreProvider;
  }

  @Override
  public JobScheduler2 get() {
    // The providers are queried in field order and their values passed by position as Context,
    // EventStore, SchedulerConfig and TimeSource, matching provideScheduler's parameter types.
    return provideScheduler(contextProvider.get(), clockProvider.get(), configProvider.get(), eventStoreProvider.get());
  }

  public static SchedulerFactory2 create(InjectionProvider<Context> contextProvider,
      InjectionProvider<EventStore> clockProvider, InjectionProvider<SchedulerConfig> configProvider,
      InjectionProvider<TimeSource> eventStoreProvider) {
    return new SchedulerFactory2(contextProvider, clockProvider, configProvider, eventStoreProvider);
  }

  /**
   * Static, so a scheduler can be built directly from values without any providers.
   */
  public static JobScheduler2 provideScheduler(Context context, EventStore clock,
      SchedulerConfig config, TimeSource eventStore) {
    // A null from createScheduler fails the provides check instead of being returned.
    return ProvidesChecks.checkNotNullFromProvides(SchedulerFactory.createScheduler(context, clock, config, eventStore));
  }
}
