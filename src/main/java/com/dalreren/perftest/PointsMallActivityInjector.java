/*
 * Declares one method taking a PointsMallActivity; implementations define its effect.
 */
package com.dalreren.perftest;

import com.oplus.reward.ui.PointsMallActivity;

public interface PointsMallActivityInjector {
    void injectPointsMallActivity(PointsMallActivity activity);
}
