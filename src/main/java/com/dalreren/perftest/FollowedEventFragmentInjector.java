/*
 * Declares one callback that receives a FollowedEventFragment to inject into.
 */
package com.dalreren.perftest;

import com.oplus.community.circle.ui.fragment.FollowedEventFragment;

public interface FollowedEventFragmentInjector {
    void injectFollowedEventFragment(FollowedEventFragment fragment);
}
