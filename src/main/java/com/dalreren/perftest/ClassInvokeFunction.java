package com.dalreren.perftest;

/**
 * Casting means any argument that is not a Class throws ClassCastException.
 */
class ClassInvokeFunction implements Invoker {
    public static final ClassInvokeFunction INSTANCE = new ClassInvokeFunction();

    public ClassInvokeFunction() {
    }


    @Override
    public Object invoke(Object invoker) {
        return ClassInfoUtils.forClass((Class) invoker);
    }
}
