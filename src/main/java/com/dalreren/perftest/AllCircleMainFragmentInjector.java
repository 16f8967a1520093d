/*
 * Declares one method that injects into an AllCircleMainFragment instance.
 */
package com.dalreren.perftest;

import com.oplus.community.circle.ui.fragment.AllCircleMainFragment;

public interface AllCircleMainFragmentInjector {
    void injectAllCircleMainFragment(AllCircleMainFragment fragment);
}
