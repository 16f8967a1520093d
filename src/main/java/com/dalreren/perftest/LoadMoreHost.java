/*
 * Contract for components that accept a nullable listener for load-more events.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

public interface LoadMoreHost {
  void setOnLoadMoreListener(@Nullable LoadMoreListener listener);
}
