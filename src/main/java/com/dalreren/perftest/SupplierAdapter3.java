package com.dalreren.perftest;

/**
 * Utility so that we can interop between {@link InjectionProvider} and
 * {@link ValueSupplier}
 */
public final class SupplierAdapter3 {
  /**
   * Create a {@link ValueSupplier} that wraps a {@link InjectionProvider}.
   */
  public static <T> ValueSupplier<T> adapt(final InjectionProvider<T> provider) {
    WorkerBuilder.checkNotNull(provider);

    // A provider that already is a ValueSupplier is returned as is, not wrapped again.
    if (provider instanceof ValueSupplier) {
      return (ValueSupplier<T>) provider;
    }

    // Each get calls the provider again, and nothing is cached.
    return new ValueSupplier<T>() {
      @Override
      public T get() {
        return provider.get();
      }
    };
  }
}
