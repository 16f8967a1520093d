/*
 * Returns the module's feature switch after passing it through WorkerBuilder.checkNotNull, so
 * callers receive the checked value.
 */
package com.dalreren.perftest;

public final class ProvideFeatureSwitchFactory implements ModuleFactory<FeatureSwitch> {
   public static FeatureSwitch provide() {
      return WorkerBuilder.checkNotNull(FeatureSwitchModule.INSTANCE.provideFeatureSwitch());
   }
}
