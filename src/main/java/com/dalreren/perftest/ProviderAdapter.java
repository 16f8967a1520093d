/*
 * Adapts a ProxyHandler to Kotlin's Function0, so each invoke() returns ProxyHandler.createValue
 * for the stored handler.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

class ProviderAdapter implements Function0 {
  private final ProxyHandler handler;

  public ProviderAdapter(ProxyHandler handler) {
    this.handler = handler;
  }

  @Override
  public Object invoke() {
    return ProxyHandler.createValue(this.handler);
  }
}
