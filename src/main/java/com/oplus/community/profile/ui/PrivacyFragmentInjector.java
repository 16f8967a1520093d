/*
 * Declares how the privacy fragment gets its dependencies injected.
 */
package com.oplus.community.profile.ui;

public interface PrivacyFragmentInjector {
  void injectPrivacyActivity_PrivacyFragment(PrivacyActivity.PrivacyFragment privacyFragment);
}
