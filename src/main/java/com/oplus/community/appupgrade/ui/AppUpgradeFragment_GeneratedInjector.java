package com.oplus.community.appupgrade.ui;

/**
 * Hilt_AppUpgradeFragment casts generatedComponent() to this type and calls
 * injectAppUpgradeFragment on it.
 */
public interface AppUpgradeFragment_GeneratedInjector {
  void injectAppUpgradeFragment(AppUpgradeFragment appUpgradeFragment);
}
