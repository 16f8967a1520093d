/*
 * Exposes ProxyHandler.lookup as a Kotlin Function1, casting each argument to FqName and passing
 * the stored owner.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class InvokableAdapter implements Function1 {
  private final ProxyHandler owner;

  public InvokableAdapter(ProxyHandler owner) {
    this.owner = owner;
  }

  @Override
  public Object invoke(Object methodRequest) {
    return ProxyHandler.lookup(owner, (FqName) methodRequest);
  }
}
