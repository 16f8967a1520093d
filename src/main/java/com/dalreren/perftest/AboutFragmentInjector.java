/*
 * Supplies an AboutFragment with its AccountDeactivationRepository, as a Dagger MembersInjector.
 * create wraps a Provider. Each injectMembers call pulls one value from that provider and hands it
 * to the static injectAccountDeactivationRepository. That method writes the fragment's field
 * directly, so other code can also set the field without building an injector.
 */
package com.dalreren.perftest;

import com.oplus.community.account.repository.AccountDeactivationRepository;
import com.oplus.community.profile.ui.fragment.AboutFragment;
import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds the provider and nothing else, so one injector can be reused for many fragments. Each
 * injection asks the provider again for a repository.
 */
public final class AboutFragmentInjector implements MembersInjector<AboutFragment> {
    private final Provider<AccountDeactivationRepository> accountDeactivationRepositoryProvider;

    private AboutFragmentInjector(Provider<AccountDeactivationRepository> accountDeactivationRepositoryProvider) {
        this.accountDeactivationRepositoryProvider = accountDeactivationRepositoryProvider;
    }

    public static MembersInjector<AboutFragment> create(Provider<AccountDeactivationRepository> accountDeactivationRepositoryProvider) {
        return new AboutFragmentInjector(accountDeactivationRepositoryProvider);
    }

    @Override
    public void injectMembers(AboutFragment instance) {
        injectAccountDeactivationRepository(instance, accountDeactivationRepositoryProvider.get());
    }

    public static void injectAccountDeactivationRepository(AboutFragment aboutFragment, AccountDeactivationRepository accountDeactivationRepository) {
        aboutFragment.accountDeactivationRepository = accountDeactivationRepository;
    }
}
