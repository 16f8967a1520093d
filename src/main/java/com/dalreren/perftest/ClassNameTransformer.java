package com.dalreren.perftest;

class ClassNameTransformer implements Invoker {
    /**
     * A single shared instance with no state. invoke casts its argument to Class, so any other
     * type throws ClassCastException.
     */
    public static final ClassNameTransformer INSTANCE;

    @Override
    public Object invoke(final Object o) {
        return ClassNameResolver.resolve((Class) o);
    }

    static {
        INSTANCE = new ClassNameTransformer();
    }
}
