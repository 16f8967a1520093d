/*
 * Holds two executors created once at class load: a public MainThreadExecutor and a
 * package-private IoExecutor.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/** Shared executor instances. */
public final class ExecutorHolder {

  @NonNull public static final Executor MAIN_EXECUTOR = new MainThreadExecutor();

  static final Executor IO_EXECUTOR =
      new IoExecutor();
}
