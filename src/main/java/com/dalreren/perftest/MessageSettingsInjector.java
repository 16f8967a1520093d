/*
 * Declares one method taking a MessageSettingsFragment, with no return value.
 */
package com.dalreren.perftest;

import com.oplus.community.profile.ui.MessageSettingsFragment;

public interface MessageSettingsInjector {
    void injectMessageSettingsFragment(MessageSettingsFragment fragment);
}
