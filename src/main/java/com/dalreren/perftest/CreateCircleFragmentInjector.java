package com.dalreren.perftest;

import com.oplus.community.circle.ui.fragment.CreateCircleFragment;

/**
 * CreateCircleFragmentInjector
 */
public interface CreateCircleFragmentInjector {

    /**
     * inject CreateCircleFragment
     */
    void injectCreateCircleFragment(CreateCircleFragment createCircleFragment);
}
