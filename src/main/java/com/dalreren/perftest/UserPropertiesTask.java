/*
 * Task that requests user properties for an origin and name, optionally including system ones, and
 * reports through a BlockingBundleResult; for an empty result it delivers null instead.
 */
package com.dalreren.perftest;

import android.os.RemoteException;

final class UserPropertiesTask extends ActivityEventTask {

  final ActivityEventSink owner;
  final String origin;
  final String name;
  final boolean includeSystem;
  final BlockingBundleResult listener;

  UserPropertiesTask(
      ActivityEventSink sink,
      String origin,
      String name,
      boolean includeSystem,
      BlockingBundleResult listener) {
    super(sink, true);
    this.owner = sink;
    this.origin = origin;
    this.name = name;
    this.includeSystem = includeSystem;
    this.listener = listener;
  }

  @Override
  final void fetchUserProperties() throws RemoteException {
    // Results reach listener through getUserProperties, and a RemoteException from it propagates
    // to the caller.
    ExceptionWrapper.fromContext(owner.getContext())
        .getUserProperties(origin, name, includeSystem, listener);
  }

  @Override
  protected final void deliverEmptyResult() {
    listener.setResult(null);
  }
}
