/*
 * Declares one method that injects into a SiteSelectionFragment instance.
 */
package com.dalreren.perftest;

import com.oplus.community.screens.ui.SiteSelectionFragment;

public interface SiteSelectionFragmentInjector {
    void injectSiteSelectionFragment(SiteSelectionFragment fragment);

}
