/*
 * Declares one method that receives a MedalSubListActivity to inject into.
 */
package com.dalreren.perftest;

import com.oplus.reward.ui.medal.MedalSubListActivity;

public interface MedalSubListInjector {
    void injectMedalSubListActivity(MedalSubListActivity injectActivity);
}
