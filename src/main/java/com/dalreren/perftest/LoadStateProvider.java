/*
 * Exposes loading state as LiveData plus a future result, using a closed set of state classes.
 */
package com.dalreren.perftest;

import androidx.annotation.RestrictTo;
import androidx.lifecycle.LiveData;

public interface LoadStateProvider {
  /**
   * 加载成功
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  LoadState.Success SUCCESS = new LoadState.Success();
  /**
   * 加载中
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  LoadState.InProgress IN_PROGRESS = new LoadState.InProgress();

  LiveData<LoadState> getState();

  ResultFuture<LoadState.Success> getResult();

  // @formatter:off
  abstract class LoadState {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    LoadState() {}

    public static final class Success extends LoadState {
      @Override
      public String toString() {
        return "SUCCESS";
      }
      private Success() {}
    }

    public static final class InProgress extends LoadState {
      @Override
      public String toString() {
        return "IN_PROGRESS";
      }
      private InProgress() {}
    }

    public static final class Failure extends LoadState {
      private final Throwable throwable;

      public Failure(Throwable throwable) {
        this.throwable = throwable;
      }

      @Override
      public String toString() {
        return "FAILURE (" + throwable.getMessage() + ")";
      }
    }
  }
  // @formatter:on
}
