/*
 * Dagger members injector that sets the fragment's factory field. create wraps a Provider, and
 * injectMembers asks it for a factory on every call. That factory goes to the static
 * injectViewModelFactory, which callers can also use directly with a factory they already hold.
 */
package com.dalreren.perftest;

import androidx.lifecycle.ViewModelProvider;

import com.platform.usercenter.sdk.verifysystembasic.ui.VerifySysMainFragment;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VerifySysMainFragmentMembersInjector implements MembersInjector<VerifySysMainFragment> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    private VerifySysMainFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<VerifySysMainFragment> create(Provider<ViewModelProvider.Factory> factoryProvider) {
        return new VerifySysMainFragmentMembersInjector(factoryProvider);
    }

    @Override
    public void injectMembers(VerifySysMainFragment instance) {
        injectViewModelFactory(instance, factoryProvider.get());
    }

    public static void injectViewModelFactory(VerifySysMainFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
