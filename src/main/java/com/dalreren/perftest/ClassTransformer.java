package com.dalreren.perftest;

/**
 * Adapts ClassResolver.resolve to the Invoker interface. A non-Class argument fails the cast with
 * ClassCastException.
 */
class ClassTransformer implements Invoker {
    public static final ClassTransformer INSTANCE = new ClassTransformer();

    public ClassTransformer() {}

    @Override
    public Object invoke(Object type) {
        return ClassResolver.resolve((Class) type);
    }
}
