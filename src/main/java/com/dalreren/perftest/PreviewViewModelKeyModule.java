package com.dalreren.perftest;

/**
 * Key module of PreviewViewModel, in the form Hilt generates it for a @HiltViewModel (_HiltModules.KeyModule):
 * it marks the view model as one the Hilt view-model factory may create.
 */
public final class PreviewViewModelKeyModule {
  public static boolean provide() {
    return true;
  }
}
