/*
 * Single-method contract for injecting dependencies into a DiscoverFragment instance.
 */
package com.dalreren.perftest;

import com.oplus.community.circle.ui.fragment.DiscoverFragment;

public interface DiscoverFragmentInjector {
  void injectDiscoverFragment(DiscoverFragment discoverFragment);
}
