/*
 * Supplies a ClockSource from c.b.Companion.p through requireProvidesNonNull. One shared g
 * instance is handed out by a().
 */
package com.google.firebase.sessions;

import com.dalreren.perftest.ClockSource;
import com.dalreren.perftest.NullChecks;
import com.dalreren.perftest.ValueFactory;

public final class g implements ValueFactory<ClockSource> {
  public static g a() {
    // Always returns the same instance, created when the holder class is first initialized.
    return a_2.a;
  }

  public static ClockSource c() {
    return NullChecks.requireProvidesNonNull(c.b.Companion.p());
  }

  @Override
  public ClockSource get() {
    // Nothing is cached here, so each call asks the companion again; a_2 wraps this in
    // CachedProvider.of.
    return c();
  }

  // Holder for the lazily created shared instance.
  private static final class a_2 {
    private static final g a = new g();
  }
}
