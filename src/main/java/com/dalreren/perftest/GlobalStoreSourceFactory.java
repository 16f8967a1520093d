package com.dalreren.perftest;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Provides the dispatcher of the application scope, in the form of a Dagger module factory. */
public final class GlobalStoreSourceFactory {
  private GlobalStoreSourceFactory() {
  }

  public static CoroutineDispatcher provide() {
    return Dispatchers.getDefault();
  }
}
