/*
 * Declares the single method that injects dependencies into a UserProfileActivity.
 */
package com.dalreren.perftest;

import com.oplus.community.profile.ui.UserProfileActivity;

public interface UserProfileInjector {
    void injectUserProfileActivity(UserProfileActivity userProfileActivity);
}
