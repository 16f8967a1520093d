package com.dalreren.perftest;

class ClassInfoMapper implements Invoker {
  public static final ClassInfoMapper INSTANCE = new ClassInfoMapper();

  public ClassInfoMapper() {}

  @Override
  public Object invoke(Object target) {
    // A target that is not a Class throws ClassCastException at the cast.
    return ClassInfoUtils.getClassInfo((Class<?>) target);
  }
}
