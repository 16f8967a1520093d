/*
 * Supplies a ContextDependency from a Context by delegating to ContextModule.INSTANCE and passing
 * the result through ProvisionChecks.checkNotNull.
 */
package com.dalreren.perftest;

import android.content.Context;

public final class ContextProviderFactory implements ProviderFactory<ContextDependency> {
  public static ContextDependency newInstance(Context context) {
    return ProvisionChecks.checkNotNull(ContextModule.INSTANCE.provideDependency(context));
  }
}
