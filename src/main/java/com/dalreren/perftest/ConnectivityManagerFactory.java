package com.dalreren.perftest;

import android.content.Context;
import android.net.ConnectivityManager;

/** Provides the system's ConnectivityManager, in the form of a Dagger module factory. */
public final class ConnectivityManagerFactory {
  private ConnectivityManagerFactory() {
  }

  public static ConnectivityManager provide(Context context) {
    return context.getSystemService(ConnectivityManager.class);
  }
}
