package com.dalreren.perftest;

/** Provides the crypto of the account-deletion requests, in the form of a Dagger module factory. */
public final class AccountDeactivationApiFactory {
  private AccountDeactivationApiFactory() {
  }

  public static AccountDeletionCrypto provide() {
    return AccountDeletionCrypto.Companion.newInstance();
  }
}
