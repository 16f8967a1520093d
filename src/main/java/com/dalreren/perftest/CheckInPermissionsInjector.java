/*
 * Declares a single method that performs injection into a given check-in permissions activity.
 */
package com.dalreren.perftest;

import com.oplus.reward.ui.checkin.CheckInPermissionsActivity;

public interface CheckInPermissionsInjector {
    void injectCheckInPermissionsActivity(CheckInPermissionsActivity activity);
}
