package com.dalreren.perftest;

import android.content.Context;

public final class ContextProvider2 implements Provider2<Context> {
  /**
   * Passes the module's context through a non-null check.
   */
  public static Context provideContext(ContextModule instance) {
    return ProvisionChecks.checkNotNullFromProvides(instance.context());
  }
}
