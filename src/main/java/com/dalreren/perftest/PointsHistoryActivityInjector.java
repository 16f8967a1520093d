/*
 * One-method interface whose implementation is handed a PointsHistoryActivity to inject into.
 */
package com.dalreren.perftest;

import com.oplus.reward.ui.history.PointsHistoryActivity;

public interface PointsHistoryActivityInjector {
    void injectPointsHistoryActivity(PointsHistoryActivity activity);
}
