/*
 * Abstract holder that pairs settings with a managed resource; closing the holder closes whatever
 * getResource returns. The nested Builder takes an application context before build.
 */
package com.dalreren.perftest;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

abstract class ResourceHolder implements Closeable {
  abstract ResourceSettings getSettings();
  abstract ManagedResource getResource();

  @Override
  public void close() throws IOException {
    getResource().close();
  }

  interface Builder {
    Builder setApplicationContext(Context applicationContext);
    ResourceHolder build();
  }
}
