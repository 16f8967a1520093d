/*
 * Supplies a UuidGenerator from c.b.Companion.q through requireProvidesNonNull. One shared h
 * instance is handed out by a().
 */
package com.google.firebase.sessions;

import com.dalreren.perftest.NullChecks;
import com.dalreren.perftest.UuidGenerator;
import com.dalreren.perftest.ValueFactory;

public final class h implements ValueFactory<UuidGenerator> {
  public static h a() {
    // Always returns the same instance, created when the holder class is first initialized.
    return a_2.a;
  }

  public static UuidGenerator c() {
    return NullChecks.requireProvidesNonNull(c.b.Companion.q());
  }

  @Override
  public UuidGenerator get() {
    // Nothing is cached here, so each call asks the companion again; a_2 wraps this in
    // CachedProvider.of.
    return c();
  }

  // Holder for the lazily created shared instance.
  private static final class a_2 {
    private static final h a = new h();
  }
}
