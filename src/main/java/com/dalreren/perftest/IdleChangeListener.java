/*
 * Callback that receives the new idle state as a boolean.
 */
package com.dalreren.perftest;

public interface IdleChangeListener {
  void onIdleChanged(boolean isIdle);
}
