package com.dalreren.perftest;

import com.oplus.community.screens.ui.SplashFragment;

/**
 * Injector of SplashFragment, in the form Hilt generates it; the fragment component implements it.
 */
public interface SplashFragmentInjector {
  void injectSplashFragment(SplashFragment fragment);
}
