package com.dalreren.perftest;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/** A result that carries a {@link Status}. */
public interface StatusResult {

  /**
   * @return the {@link Status} of this result.
   */
  @NonNull
  Status getStatus();
}
