package com.dalreren.perftest;

/** Provides the crypto of the social requests, in the form of a Dagger module factory. */
public final class SocialApiFactory {
  private SocialApiFactory() {
  }

  public static EncryptUtil provide() {
    return EncryptUtil.Companion.createInstance();
  }
}
