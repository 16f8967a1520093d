package com.dalreren.perftest;

class SingletonFunction2 implements Invoker {

  public static final SingletonFunction2 INSTANCE = new SingletonFunction2();

  public SingletonFunction2() {}

  @Override
  public Object invoke(Object receiver) {
    // Throws ClassCastException if receiver is not a KotlinTypeRef.
    return TypeRefConverter.convert((KotlinTypeRef) receiver);
  }
}
