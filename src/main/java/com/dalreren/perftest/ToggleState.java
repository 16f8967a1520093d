/*
 * Read-only contract that reports two flags: whether something is enabled and whether it is
 * visible.
 */
package com.dalreren.perftest;

public interface ToggleState {
  boolean isEnabled();

  boolean isVisible();
}
