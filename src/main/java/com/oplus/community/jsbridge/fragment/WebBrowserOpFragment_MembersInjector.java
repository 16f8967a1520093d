/*
 * Supplies a WebBrowserOpFragment with its AccountDeactivationRepository. The create method wraps
 * a provider, and each injectMembers call pulls a value from it and writes the fragment's field
 * through the static helper. The helper assigns the field directly, so that field must stay
 * accessible from this package.
 */
package com.oplus.community.jsbridge.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;
import com.oplus.community.account.repository.AccountDeactivationRepository;

public final class WebBrowserOpFragment_MembersInjector implements MembersInjector<WebBrowserOpFragment> {

  private final Provider<AccountDeactivationRepository> accountDeactivationRepositoryProvider;

  private WebBrowserOpFragment_MembersInjector(Provider<AccountDeactivationRepository> accountDeactivationRepositoryProvider
      ) {
    this.accountDeactivationRepositoryProvider = accountDeactivationRepositoryProvider;
  }

  public static MembersInjector<WebBrowserOpFragment> create(Provider<AccountDeactivationRepository> accountDeactivationRepositoryProvider
      ) {
    return new WebBrowserOpFragment_MembersInjector(accountDeactivationRepositoryProvider
        );
  }

  @Override
  public void injectMembers(WebBrowserOpFragment instance) {
    // Calls get on every injection, so whether fragments share one repository depends on the
    // provider's scope.
    injectAccountDeactivationRepository(instance, accountDeactivationRepositoryProvider.get());
  }

  public static void injectAccountDeactivationRepository(WebBrowserOpFragment instance,
      AccountDeactivationRepository accountDeactivationRepository) {
    instance.accountDeactivationRepository = accountDeactivationRepository;
  }
}
