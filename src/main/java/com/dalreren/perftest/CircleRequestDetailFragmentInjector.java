/*
 * Declares one method that takes a CircleRequestDetailFragment so an implementer can inject into
 * it.
 */
package com.dalreren.perftest;

import com.oplus.community.circle.ui.fragment.CircleRequestDetailFragment;

public interface CircleRequestDetailFragmentInjector {
  void injectCircleRequestDetailFragment(CircleRequestDetailFragment fragment);
}
