package com.dalreren.perftest;

import com.oplus.community.publisher.ui.fragment.circle.CircleInfoListFragment;

/**
 * Receives a {@link CircleInfoListFragment} to inject into.
 */
public interface CircleInfoFragmentHost {
  /**
   * Called with the fragment to inject into.
   */
  void injectCircleInfoListFragment(CircleInfoListFragment fragment);
}
