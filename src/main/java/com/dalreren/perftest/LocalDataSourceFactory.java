/*
 * Factory that builds a LocalDataSource from a lazily held AppForegroundState; get resolves the
 * Lazy and returns a new LocalDataSource on every call, while provideLocalDataSource builds one
 * directly from an already resolved value.
 */
package com.dalreren.perftest;

public final class LocalDataSourceFactory implements Factory<LocalDataSource> {
  private final Lazy<AppForegroundState> provider;

  public LocalDataSourceFactory(Lazy<AppForegroundState> provider) {
    this.provider = provider;
  }

  public static LocalDataSourceFactory create(Lazy<AppForegroundState> provider) {
    return new LocalDataSourceFactory(provider);
  }

  public static LocalDataSource provideLocalDataSource(AppForegroundState provider) {
    return new LocalDataSource(provider);
  }

  @Override
    public LocalDataSource get() {
    return provideLocalDataSource(provider.get());
  }
}
