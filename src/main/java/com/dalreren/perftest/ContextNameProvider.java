/*
 * Supplies a name string on demand: get pulls a Context from the injected provider and hands it to
 * resolveName, which asks NameModule for the name and passes it through
 * ProvidesChecks.requireProvided.
 */
package com.dalreren.perftest;

import android.content.Context;

/**
 * A {@link Provider2} for a String obtained from a {@link Context}.
 */
public final class ContextNameProvider implements Provider2<String> {

  private final InjectionProvider<Context> contextProvider;

  public ContextNameProvider(InjectionProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextNameProvider create(InjectionProvider<Context> contextProvider) {
    return new ContextNameProvider(contextProvider);
  }

  public static String resolveName(Context context) {
    return ProvidesChecks.requireProvided(NameModule.provideName(context));
  }

  /**
   * A fresh Context is fetched from the provider on every call; nothing is cached.
   */
  @Override public String get() {
    return resolveName(contextProvider.get());
  }
}
