package com.dalreren.perftest;

import androidx.lifecycle.ViewModelProvider;

import com.platform.usercenter.sdk.verifysystembasic.ui.VerifySysMainFragment;

public final class VerifySysMainFragmentMembersInjector implements MembersInjector<VerifySysMainFragment> {
    /**
     * Assigns the field directly with no check, so whatever factory is passed, null included, is
     * stored as given.
     */
    public static void injectViewModelFactory(VerifySysMainFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
