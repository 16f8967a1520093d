package com.dalreren.perftest;

/**
 * Maps a Class key to a converter. A key that is not a Class makes the cast throw
 * ClassCastException.
 */
class ClassToConverterFunction implements Invoker {
  public static final ClassToConverterFunction INSTANCE = new ClassToConverterFunction();

  public ClassToConverterFunction() {}

  @Override public Object invoke(Object key) {
    return ConverterFactory.create((Class<?>) key);
  }
}
