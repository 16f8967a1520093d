/*
 * Declares one method that injects into a UserProfileFragment instance.
 */
package com.dalreren.perftest;

import com.oplus.community.profile.ui.fragment.UserProfileFragment;

public interface UserProfileFragmentInjector {
    void injectUserProfileFragment(UserProfileFragment fragment);

}
