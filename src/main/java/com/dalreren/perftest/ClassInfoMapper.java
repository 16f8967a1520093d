/*
 * Wraps ClassInfoUtils.getClassInfo as a Kotlin Function1 with one shared INSTANCE; invoke casts
 * its argument to Class, so any other type throws ClassCastException.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class ClassInfoMapper implements Function1 {
  public static final ClassInfoMapper INSTANCE = new ClassInfoMapper();

  public ClassInfoMapper() {}

  @Override
  public Object invoke(Object target) {
    return ClassInfoUtils.getClassInfo((Class<?>) target);
  }
}
