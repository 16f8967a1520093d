package com.dalreren.perftest;

/**
 * Receives a {@link CircleInfoFragment} to inject into.
 */
public interface CircleInfoFragmentHost {
  /**
   * Called with the fragment to inject into.
   */
  void injectCircleInfoListFragment(CircleInfoFragment fragment);
}
