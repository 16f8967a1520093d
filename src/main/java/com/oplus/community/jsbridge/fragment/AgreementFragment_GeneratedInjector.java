/*
 * Declares the single method that injects dependencies into an AgreementFragment.
 */
package com.oplus.community.jsbridge.fragment;

public interface AgreementFragment_GeneratedInjector {
  void injectAgreementFragment(AgreementFragment agreementFragment);
}
