/*
 * Single-method callback that receives an AppUpgradePanelFragment instance for injection.
 */
package com.dalreren.perftest;

import com.oplus.community.appupgrade.ui.AppUpgradePanelFragment;

public interface AppUpgradePanelInjector {
    void injectAppUpgradePanelFragment(AppUpgradePanelFragment appUpgradePanelFragment);
}
