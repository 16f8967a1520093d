/*
 * Thread factory that runs each task on a new thread with one fixed name.
 */
package com.dalreren.perftest;

import java.util.concurrent.ThreadFactory;

final class BackgroundThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
      return new Thread(r, "SplitCompatBackgroundThread");
    }
  }
