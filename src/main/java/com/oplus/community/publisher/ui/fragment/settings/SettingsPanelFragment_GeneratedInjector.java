package com.oplus.community.publisher.ui.fragment.settings;

/**
 * Hilt_SettingsPanelFragment casts generatedComponent() to this type and calls
 * injectSettingsPanelFragment on it.
 */
public interface SettingsPanelFragment_GeneratedInjector {
  void injectSettingsPanelFragment(SettingsPanelFragment settingsPanelFragment);
}
