package com.oplus.community.account.ui;

/**
 * Hilt_LoginOrRegisterFragment casts generatedComponent() to this type and calls
 * injectLoginOrRegisterFragment on it.
 */
public interface LoginOrRegisterFragment_GeneratedInjector {
  void injectLoginOrRegisterFragment(LoginOrRegisterFragment loginOrRegisterFragment);
}
