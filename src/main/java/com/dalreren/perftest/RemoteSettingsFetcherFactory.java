/*
 * Builds RemoteSettingsFetcher objects for dependency injection from two providers, one supplying
 * ApplicationInfo2 and one supplying the fetcher's second constructor argument.
 */
package com.dalreren.perftest;

import com.google.firebase.sessions.settings.RemoteSettingsFetcher;

public final class RemoteSettingsFetcherFactory implements Factory2<RemoteSettingsFetcher> {
  private final InjectionProvider<ApplicationInfo2> optionsProvider;

  private final InjectionProvider<kotlin.coroutines.d> dispatcherProvider;

  public RemoteSettingsFetcherFactory(InjectionProvider<ApplicationInfo2> optionsProvider,
      InjectionProvider<kotlin.coroutines.d> dispatcherProvider) {
    this.optionsProvider = optionsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RemoteSettingsFetcher get() {
    // Each call reads both providers again and builds a new fetcher; nothing is cached.
    return newInstance(optionsProvider.get(), dispatcherProvider.get());
  }

  public static RemoteSettingsFetcherFactory create(
      InjectionProvider<ApplicationInfo2> optionsProvider,
      InjectionProvider<kotlin.coroutines.d> dispatcherProvider) {
    return new RemoteSettingsFetcherFactory(optionsProvider, dispatcherProvider);
  }

  /**
   * Builds a fetcher straight from ready values, without going through providers.
   */
  public static RemoteSettingsFetcher newInstance(ApplicationInfo2 options,
      kotlin.coroutines.d dispatcher) {
    return new RemoteSettingsFetcher(options, dispatcher);
  }
}
