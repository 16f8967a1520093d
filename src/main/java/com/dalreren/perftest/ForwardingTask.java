/*
 * A RemoteTask whose run() does no work itself but hands the client and the wrapped task to
 * RemoteServiceClient.onTaskRunning.
 */
package com.dalreren.perftest;

final class ForwardingTask extends RemoteTask {
  final RemoteServiceClient outer;
  final RemoteTask task;

  ForwardingTask(RemoteServiceClient outer, CompletionSource source, RemoteTask task) {
    super(source);
    this.outer = outer;
    this.task = task;
  }

  @Override
  public final void run() {
    RemoteServiceClient.onTaskRunning(outer, task);
  }
}
