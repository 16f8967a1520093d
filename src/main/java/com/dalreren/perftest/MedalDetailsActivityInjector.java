/*
 * Declares one method that receives a MedalDetailsActivity instance to inject.
 */
package com.dalreren.perftest;

import com.oplus.reward.ui.medal.MedalDetailsActivity;

public interface MedalDetailsActivityInjector {
    void injectMedalDetailsActivity(MedalDetailsActivity activity);
}
