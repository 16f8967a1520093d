package com.dalreren.perftest;

import androidx.fragment.app.Fragment;

/**
 * The loading page a uws web page shows in its loading view. This program gives none, so the
 * view's own spinner shows (UwsLoadingErrorView.setCustomLoading takes null as "none").
 */
public final class LoadingFragmentFactory {
    private LoadingFragmentFactory() {
    }

    public static Fragment createLoadingFragment(Fragment parent) {
        return null;
    }
}
