/*
 * Supplies an AppInfo for a FirebaseAppHandle. get() reads the handle from its Lazy and passes it
 * to c.b.Companion.e, with the result checked by requireProvidesNonNull. No result is stored, so
 * each get() recomputes it.
 */
package com.google.firebase.sessions;

import com.platform.usercenter.sdk.verifysystembasic.data.AppInfo;
import com.dalreren.perftest.FirebaseAppHandle;
import com.dalreren.perftest.Lazy;
import com.dalreren.perftest.NullChecks;
import com.dalreren.perftest.ValueFactory;

public final class d implements ValueFactory<AppInfo> {
  private final Lazy<FirebaseAppHandle> a;

  public d(Lazy<FirebaseAppHandle> firebaseAppProvider) {
    this.a = firebaseAppProvider;
  }

  /**
   * Static form of get() that a caller already holding the handle can use without a Lazy.
   */
  public static AppInfo a(FirebaseAppHandle firebaseApp) {
    return NullChecks.requireProvidesNonNull(c.b.Companion.e(firebaseApp));
  }

  public static d b(Lazy<FirebaseAppHandle> firebaseAppProvider) {
    return new d(firebaseAppProvider);
  }

  @Override
  public AppInfo get() {
    return a(a.get());
  }
}
