/*
 * Kotlin Function1 that casts its argument to Class and passes it to ConverterFactory.create. A
 * non-Class argument fails with ClassCastException.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class ClassToConverterFunction implements Function1 {
  public static final ClassToConverterFunction INSTANCE = new ClassToConverterFunction();

  public ClassToConverterFunction() {}

  @Override public Object invoke(Object key) {
    return ConverterFactory.create((Class<?>) key);
  }
}
