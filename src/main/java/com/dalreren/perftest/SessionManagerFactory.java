/*
 * A provider that builds a new SessionManager from five lazily supplied dependencies on every
 * get() call. create stores the five Lazy handles. get resolves each handle in constructor order.
 * newInstance does the actual construction, so callers that already hold concrete dependencies can
 * skip the Lazy wrappers.
 */
package com.dalreren.perftest;

import java.util.concurrent.Executor;

public final class SessionManagerFactory implements Provider<SessionManager> {
   /**
    * Each handle's get() is called only inside this class's get(), never at construction.
    */
   private final Lazy<Executor> executorProvider;
   private final Lazy<ValueLookup> lookupProvider;
   private final Lazy<JobScheduler2> jobSchedulerProvider;
   private final Lazy<PolicyStore> policyStoreProvider;
   private final Lazy<EventSink> eventSinkProvider;

   public SessionManagerFactory(final Lazy<Executor> executorProvider,
                                final Lazy<ValueLookup> lookupProvider,
                                final Lazy<JobScheduler2> jobSchedulerProvider,
                                final Lazy<PolicyStore> policyStoreProvider,
                                final Lazy<EventSink> eventSinkProvider) {
      super();
      this.executorProvider = executorProvider;
      this.lookupProvider = lookupProvider;
      this.jobSchedulerProvider = jobSchedulerProvider;
      this.policyStoreProvider = policyStoreProvider;
      this.eventSinkProvider = eventSinkProvider;
   }

   public static SessionManagerFactory create(
      final Lazy<Executor> executorProvider,
      final Lazy<ValueLookup> lookupProvider,
      final Lazy<JobScheduler2> jobSchedulerProvider,
      final Lazy<PolicyStore> policyStoreProvider,
      final Lazy<EventSink> eventSinkProvider
   ) {
      return new SessionManagerFactory(executorProvider, lookupProvider, jobSchedulerProvider, policyStoreProvider, eventSinkProvider);
   }

   public static SessionManager newInstance(
      final Executor executor,
      final ValueLookup lookup,
      final JobScheduler2 jobScheduler,
      final PolicyStore policyStore,
      final EventSink eventSink
   ) {
      return new SessionManager(executor, lookup, jobScheduler, policyStore, eventSink);
   }

   /**
    * Each call returns a distinct SessionManager; whether its dependencies are shared depends on
    * the Lazy handles, because this class caches nothing.
    */
   public SessionManager get() {
      // Arguments must match newInstance's order: executor, lookup, job scheduler, policy store,
      // event sink.
      return newInstance(
         this.executorProvider.get(),
         this.lookupProvider.get(),
         this.jobSchedulerProvider.get(),
         this.policyStoreProvider.get(),
         this.eventSinkProvider.get()
      );
   }
}
