/*
 * A provider whose get and provide both return ActivityRetainedLifecycleModule's lifecycle after
 * passing it through WorkerBuilder.checkNotNull.
 */
package com.dalreren.perftest;

public final class OnClearedListenerOwnerFactory implements Provider2<OnClearedListenerOwner> {
  @Override
  public OnClearedListenerOwner get() {
    return provide();
  }

  public static OnClearedListenerOwner provide() {
    return WorkerBuilder.checkNotNull(ActivityRetainedLifecycleModule.INSTANCE.provideLifecycle());
  }
}
