/*
 * Supplies a KeyValueStore of SettingsData from a Context and a kotlin.coroutines.d through
 * c.b.Companion.j. In a_2 it is fed the context and blockingDispatcher providers and wrapped in
 * CachedProvider.of, since e keeps nothing between calls.
 */
package com.google.firebase.sessions;

import android.content.Context;

import com.dalreren.perftest.KeyValueStore;
import com.dalreren.perftest.Lazy;
import com.dalreren.perftest.NullChecks;
import com.dalreren.perftest.SettingsData;
import com.dalreren.perftest.ValueFactory;

public final class e implements ValueFactory<KeyValueStore<SettingsData>> {
  private final Lazy<Context> a;

  private final Lazy<kotlin.coroutines.d> b_3;

  public e(Lazy<Context> contextProvider,
      Lazy<kotlin.coroutines.d> dispatcherProvider) {
    this.a = contextProvider;
    this.b_3 = dispatcherProvider;
  }

  public static e a(Lazy<Context> contextProvider,
      Lazy<kotlin.coroutines.d> dispatcherProvider) {
    return new e(contextProvider, dispatcherProvider);
  }

  /**
   * Usable directly with concrete values. The result is checked by requireProvidesNonNull before
   * it is returned.
   */
  public static KeyValueStore<SettingsData> c(Context context, kotlin.coroutines.d dispatcher) {
    return NullChecks.requireProvidesNonNull(c.b.Companion.j(context, dispatcher));
  }

  @Override
  public KeyValueStore<SettingsData> get() {
    // Java evaluates the arguments left to right, so the context Lazy is read before the
    // dispatcher Lazy on every call.
    return c(a.get(), b_3.get());
  }
}
