/*
 * Adapts TypeRefResolver.resolve to a Kotlin one-argument function by casting its argument to
 * KotlinTypeRef, and INSTANCE is a shared instance.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

 class KotlinTypeRefInvoker implements Function1 {

  public static final KotlinTypeRefInvoker INSTANCE = new KotlinTypeRefInvoker();

  public KotlinTypeRefInvoker() {}

  @Override
  public Object invoke(Object p1) {
    return TypeRefResolver.resolve((KotlinTypeRef) p1);
  }
}
