package com.dalreren.perftest;

class MappingFunction implements Invoker {
    public static final MappingFunction INSTANCE = new MappingFunction();

    public MappingFunction() {
    }

    @Override
    public Object invoke(final Object obj) {
        // The argument must be a KotlinTypeRef; any other type throws ClassCastException before
        // mapping.
        return FlexibleTypeUtils.map((KotlinTypeRef) obj);
    }
}
