package com.dalreren.perftest;

import com.oplus.community.profile.ui.fragment.ProfileFragment;

/**
 * This is used to do member injection for ProfileFragment.
 */
public interface ProfileFragmentInjector {
    /**
     * Fills in the members of an already created ProfileFragment.
     */
    void injectProfileFragment(ProfileFragment profileFragment);
}
