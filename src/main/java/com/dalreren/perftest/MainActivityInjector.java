package com.dalreren.perftest;

import com.oplus.community.activity.MainActivity;

/**
 * Injector of MainActivity, in the form Hilt generates it; the activity component implements it.
 */
public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
