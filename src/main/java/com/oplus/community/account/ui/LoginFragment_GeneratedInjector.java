package com.oplus.community.account.ui;

/**
 * Hilt_LoginFragment casts generatedComponent() to this type and calls injectLoginFragment on it.
 */
public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
