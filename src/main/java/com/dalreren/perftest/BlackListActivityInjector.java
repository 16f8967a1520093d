/*
 * Single-method contract that receives a BlackListActivity to inject into.
 */
package com.dalreren.perftest;

import com.oplus.community.profile.ui.BlackListActivity;

public interface BlackListActivityInjector {
  void injectBlackListActivity(BlackListActivity blackListActivity);
}
