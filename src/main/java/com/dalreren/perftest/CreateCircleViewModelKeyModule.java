package com.dalreren.perftest;

/**
 * Key module of CreateCircleViewModel, in the form Hilt generates it for a @HiltViewModel (_HiltModules.KeyModule):
 * it marks the view model as one the Hilt view-model factory may create.
 */
public final class CreateCircleViewModelKeyModule {
  public static boolean provide() {
    return true;
  }
}
