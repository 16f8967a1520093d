package com.oplus.community.fragment.main;

/**
 * Injector of MainFragment, in the form Hilt generates it; the fragment component implements it.
 */
public interface MainComponent {
  void injectMainFragment(MainFragment mainFragment);
}
