package com.dalreren.perftest;

/**
 * Provides the media proxy server (App.httpProxyCacheServer), in the form of a Dagger module factory.
 */
public final class AppHelperFactory {
  private AppHelperFactory() {
  }

  public static ProxyCacheServer provide() {
    return new ProxyCacheServer(AppEnvironment.getInstance().getRealContext());
  }
}
