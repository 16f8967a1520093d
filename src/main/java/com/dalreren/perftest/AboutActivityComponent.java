/*
 * Declares one injection entry point that receives an AboutActivity instance to fill in.
 */
package com.dalreren.perftest;

import com.oplus.community.profile.ui.AboutActivity;

public interface AboutActivityComponent {
    void injectAboutActivity(AboutActivity activity);
}
