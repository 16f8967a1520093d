package com.dalreren.perftest;

/**
 * Stateless adapter that casts its argument to KotlinTypeRef before converting; other types throw
 * ClassCastException.
 */
class SingletonFunction implements Invoker {
    public static final SingletonFunction INSTANCE = new SingletonFunction();

    public SingletonFunction() {}

    @Override
    public Object invoke(Object typeRef) {
        return FlexibleTypeUtils.convert((KotlinTypeRef) typeRef);
    }
}
