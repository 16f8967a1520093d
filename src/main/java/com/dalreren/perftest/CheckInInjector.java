/*
 * Declares one method that accepts a CheckInFragment; each implementer defines what happens to it.
 */
package com.dalreren.perftest;

import com.oplus.reward.ui.checkin.CheckInFragment;

public interface CheckInInjector {
   void injectCheckInFragment(CheckInFragment fragment);
}
