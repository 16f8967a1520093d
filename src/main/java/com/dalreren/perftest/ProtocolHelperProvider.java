/*
 * Supplies a fresh ProtocolHelper on each get call by asking the ProtocolSource, and checks that
 * the result is not null.
 */
package com.dalreren.perftest;

import com.platform.usercenter.basic.core.mvvm.ProtocolHelper;

public final class ProtocolHelperProvider implements Provider2<ProtocolHelper> {
  private final ProtocolSource source;

  public ProtocolHelperProvider(ProtocolSource source) {
    this.source = source;
  }

  @Override
  public ProtocolHelper get() {
    return provideProtocolHelper(source);
  }

  public static ProtocolHelperProvider create(ProtocolSource source) {
    return new ProtocolHelperProvider(source);
  }

  public static ProtocolHelper provideProtocolHelper(ProtocolSource instance) {
    // Fails when the source returns null, rather than passing the null on.
    return Preconditions.checkNotNullFromComponent(instance.provideProtocolHelper());
  }
}
