/*
 * Supplies the Context held by a ContextModule on each get call, passing the module's result
 * through ProvisionChecks.checkNotNullFromProvides first.
 */
package com.dalreren.perftest;

import android.content.Context;

public final class ContextProvider2 implements Provider2<Context> {
  private final ContextModule module;

  public ContextProvider2(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(ContextModule instance) {
    return ProvisionChecks.checkNotNullFromProvides(instance.context());
  }
}
