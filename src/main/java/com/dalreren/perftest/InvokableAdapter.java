package com.dalreren.perftest;

class InvokableAdapter implements Invoker {
  private final ProxyHandler owner;

  public InvokableAdapter(ProxyHandler owner) {
    this.owner = owner;
  }

  @Override
  public Object invoke(Object methodRequest) {
    return ProxyHandler.lookup(owner, (FqName) methodRequest);
  }
}
