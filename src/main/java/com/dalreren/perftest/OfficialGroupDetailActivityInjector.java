/*
 * Declares a single method that takes an OfficialGroupDetailActivity instance to fill in.
 */
package com.dalreren.perftest;

import com.oplus.community.profile.ui.OfficialGroupDetailActivity;

public interface OfficialGroupDetailActivityInjector {
    void injectOfficialGroupDetailActivity(OfficialGroupDetailActivity instance);
}
