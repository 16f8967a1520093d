package com.dalreren.perftest;

import com.oplus.community.account.repository.AccountDeactivationRepository;
import com.oplus.community.profile.ui.fragment.AboutFragment;

public final class AboutFragmentInjector implements MembersInjector<AboutFragment> {
    /**
     * Assigns the field directly, so it must be visible from this package.
     */
    public static void injectAccountDeactivationRepository(AboutFragment aboutFragment, AccountDeactivationRepository accountDeactivationRepository) {
        aboutFragment.accountDeactivationRepository = accountDeactivationRepository;
    }
}
