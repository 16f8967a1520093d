package com.dalreren.perftest;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * Provides the application-wide coroutine scope (a supervisor job on the given dispatcher), in the
 * form of a Dagger module factory.
 */
public final class GlobalStoreFactory {
  private GlobalStoreFactory() {
  }

  public static CoroutineScope provide(CoroutineDispatcher dispatcher) {
    return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(dispatcher));
  }
}
