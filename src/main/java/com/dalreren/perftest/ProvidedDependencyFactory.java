/*
 * Both get and the static provide return DependencyModule.provideDependency passed through
 * ProvisionChecks.checkNotNull; getInstance returns one shared factory.
 */
package com.dalreren.perftest;

public final class ProvidedDependencyFactory implements ValueFactory<ProvidedDependency> {
  public static ProvidedDependencyFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ProvidedDependency provide() {
    return ProvisionChecks.checkNotNull(DependencyModule.provideDependency());
  }

  @Override
  public ProvidedDependency get() {
    return provide();
  }

  /**
   * The holder is initialised on the first getInstance call, creating the instance lazily.
   */
  private static final class InstanceHolder {
    private static final ProvidedDependencyFactory INSTANCE = new ProvidedDependencyFactory();
  }
}
