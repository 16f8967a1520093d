/*
 * Registers logging members under fixed names: a top-level "log", and "silent" and "unmonitored"
 * sub-functions that each receive their own "log", built with different boolean flags. Every
 * LogFunction gets this host, whose delegate is reachable through getDelegate. Calling the host
 * itself does nothing and returns FunctionResult.EMPTY.
 */
package com.dalreren.perftest;

import java.util.List;

/**
 * A named function which outputs log messages to the logger.
 *
 */
public final class InternalLoggerHost extends NamedFunction {
  public InternalLoggerHost(EventLogger delegate) {
    super("internal.logger");
    this.delegate = delegate;

    members.put("log", new LogFunction(this, false, true));
    members.put("silent", new SilentFunction(this, "silent"));
    ((NamedFunction) members.get("silent")).setMember("log", new LogFunction(this, true, true));
    members.put("unmonitored", new UnmonitoredFunction(this, "unmonitored"));
    ((NamedFunction) members.get("unmonitored")).setMember("log", new LogFunction(this, false, false));
  }

  @Override
  public final FunctionResult call(FunctionScope scope, List list) {
    return FunctionResult.EMPTY;
  }

  final EventLogger getDelegate() {
    return delegate;
  }

  private final EventLogger delegate;
}
