/*
 * Supplies a KeyValueStore of StoredSession from a Context, a kotlin.coroutines.d and a
 * StoredSessionSerializer through c.b.Companion.m. In a_2 its inputs are the context,
 * blockingDispatcher and the serializer t built from the session creator. It stores no result, so
 * each get() reads all three Lazy values again and calls the companion method again.
 */
package com.google.firebase.sessions;

import android.content.Context;

import com.dalreren.perftest.KeyValueStore;
import com.dalreren.perftest.Lazy;
import com.dalreren.perftest.NullChecks;
import com.dalreren.perftest.StoredSession;
import com.dalreren.perftest.StoredSessionSerializer;
import com.dalreren.perftest.ValueFactory;

public final class f implements ValueFactory<KeyValueStore<StoredSession>> {
  private final Lazy<Context> a;

  private final Lazy<kotlin.coroutines.d> b_3;

  private final Lazy<StoredSessionSerializer> c_3;

  public f(Lazy<Context> contextProvider,
      Lazy<kotlin.coroutines.d> dispatcherProvider, Lazy<StoredSessionSerializer> serializerProvider) {
    this.a = contextProvider;
    this.b_3 = dispatcherProvider;
    this.c_3 = serializerProvider;
  }

  public static f a(Lazy<Context> contextProvider,
      Lazy<kotlin.coroutines.d> dispatcherProvider, Lazy<StoredSessionSerializer> serializerProvider) {
    return new f(contextProvider, dispatcherProvider, serializerProvider);
  }

  /**
   * Static form taking the three values directly. The companion's result is checked by
   * requireProvidesNonNull before it is returned.
   */
  public static KeyValueStore<StoredSession> c(Context context, kotlin.coroutines.d dispatcher,
      StoredSessionSerializer serializer) {
    return NullChecks.requireProvidesNonNull(c.b.Companion.m(context, dispatcher, serializer));
  }

  @Override
  public KeyValueStore<StoredSession> get() {
    // The arguments are read left to right: context, then dispatcher, then serializer.
    return c(a.get(), b_3.get(), c_3.get());
  }
}
