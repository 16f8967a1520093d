package com.dalreren.perftest;

import android.content.Context;

/**
 * Provides the app's product configuration (App.config), in the form of a Dagger module factory.
 */
public final class ContextHelperFactory {
  private ContextHelperFactory() {
  }

  public static AppConfigHolder2 provide(Context context) {
    return AppConfigHolder2.getConfig();
  }
}
