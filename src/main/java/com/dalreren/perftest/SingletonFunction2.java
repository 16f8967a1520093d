/*
 * Wraps TypeRefConverter.convert as a shared Kotlin one-argument function; invoke first casts its
 * argument to KotlinTypeRef.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class SingletonFunction2 implements Function1 {

  public static final SingletonFunction2 INSTANCE = new SingletonFunction2();

  public SingletonFunction2() {}

  @Override
  public Object invoke(Object receiver) {
    return TypeRefConverter.convert((KotlinTypeRef) receiver);
  }
}
