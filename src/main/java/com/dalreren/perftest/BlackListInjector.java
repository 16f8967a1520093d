/*
 * Declares one method that injects a given BlackListFragment's dependencies.
 */
package com.dalreren.perftest;

import com.oplus.community.profile.ui.fragment.BlackListFragment;

public interface BlackListInjector {
  void injectBlackListFragment(BlackListFragment blackListFragment);
}
