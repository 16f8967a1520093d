/*
 * Single-method interface that receives a FollowingFragment to inject into.
 */
package com.dalreren.perftest;

import com.oplus.community.profile.ui.fragment.FollowingFragment;

public interface FollowingFragmentInjector {
    void injectFollowingFragment(FollowingFragment fragment);

}
