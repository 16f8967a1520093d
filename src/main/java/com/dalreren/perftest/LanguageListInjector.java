/*
 * Declares a single method that takes a LanguageListActivity to inject into.
 */
package com.dalreren.perftest;

import com.oplus.community.profile.ui.LanguageListActivity;

public interface LanguageListInjector {
    void injectLanguageListActivity(LanguageListActivity activity);
}
