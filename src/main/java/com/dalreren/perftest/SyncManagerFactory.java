/*
 * Dagger-style factory that builds a SyncManager from nine providers stored by the constructor or
 * by create. Each get calls every provider once, in parameter order, and passes the results to
 * newInstance, so each call constructs a new SyncManager. Whether its dependencies are shared
 * between calls depends on the providers. newInstance can also be called directly with ready-made
 * values.
 */
package com.dalreren.perftest;

import dagger.internal.Factory;

import android.content.Context;

import java.util.concurrent.Executor;

public final class SyncManagerFactory implements Factory<SyncManager> {
  private final Provider2<Context> contextProvider;

  private final Provider2<RemoteDataSource> remoteDataSourceProvider;

  private final Provider2<LocalDataSource> localDataSourceProvider;

  private final Provider2<UserSession> userSessionProvider;

  private final Provider2<Executor> executorProvider;

  private final Provider2<PreferenceStore> preferenceStoreProvider;

  /**
   * This and the next field share a type, so they are told apart only by position; swapping them
   * at a call site swaps the dispatchers the SyncManager receives.
   */
  private final Provider2<CoroutineDispatcherHolder> dispatcherProvider;

  private final Provider2<CoroutineDispatcherHolder> dispatcherProvider2;

  private final Provider2<CoroutineScopeHolder> scopeHolderProvider;

  public SyncManagerFactory(Provider2<Context> contextProvider,
      Provider2<RemoteDataSource> remoteDataSourceProvider, Provider2<LocalDataSource> localDataSourceProvider,
      Provider2<UserSession> userSessionProvider, Provider2<Executor> executorProvider,
      Provider2<PreferenceStore> preferenceStoreProvider,
      Provider2<CoroutineDispatcherHolder> dispatcherProvider, Provider2<CoroutineDispatcherHolder> dispatcherProvider2,
      Provider2<CoroutineScopeHolder> scopeHolderProvider) {
    this.contextProvider = contextProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.userSessionProvider = userSessionProvider;
    this.executorProvider = executorProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dispatcherProvider2 = dispatcherProvider2;
    this.scopeHolderProvider = scopeHolderProvider;
  }

  /**
   * Equivalent to the constructor; because several parameters share a type, arguments must be
   * passed in exactly this order.
   */
  public static SyncManagerFactory create(
      Provider2<Context> contextProvider,
      Provider2<RemoteDataSource> remoteDataSourceProvider, Provider2<LocalDataSource> localDataSourceProvider,
      Provider2<UserSession> userSessionProvider, Provider2<Executor> executorProvider,
      Provider2<PreferenceStore> preferenceStoreProvider,
      Provider2<CoroutineDispatcherHolder> dispatcherProvider, Provider2<CoroutineDispatcherHolder> dispatcherProvider2,
      Provider2<CoroutineScopeHolder> scopeHolderProvider) {
    return new SyncManagerFactory(contextProvider, remoteDataSourceProvider, localDataSourceProvider, userSessionProvider, executorProvider, preferenceStoreProvider, dispatcherProvider, dispatcherProvider2, scopeHolderProvider);
  }

  public static SyncManager newInstance(Context context, RemoteDataSource remoteDataSource, LocalDataSource localDataSource,
      UserSession userSession, Executor executor, PreferenceStore preferenceStore, CoroutineDispatcherHolder dispatcher,
      CoroutineDispatcherHolder dispatcher2, CoroutineScopeHolder scopeHolder) {
    // Argument order mirrors the SyncManager constructor, passing each value straight through.
    return new SyncManager(context, remoteDataSource, localDataSource, userSession, executor, preferenceStore, dispatcher, dispatcher2, scopeHolder);
  }

  @Override
  public SyncManager get() {
    // Java evaluates these calls left to right, so a provider that throws stops construction
    // before any later provider is asked.
    return newInstance(contextProvider.get(), remoteDataSourceProvider.get(), localDataSourceProvider.get(), userSessionProvider.get(), executorProvider.get(), preferenceStoreProvider.get(), dispatcherProvider.get(), dispatcherProvider2.get(), scopeHolderProvider.get());
  }
}
