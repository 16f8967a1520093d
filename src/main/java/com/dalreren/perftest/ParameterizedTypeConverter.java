package com.dalreren.perftest;

import java.lang.reflect.ParameterizedType;

class ParameterizedTypeConverter implements Invoker {

    public static final ParameterizedTypeConverter INSTANCE = new ParameterizedTypeConverter();

    public ParameterizedTypeConverter() {
    }

    @Override
    public Object invoke(final Object source) {
        return TypeCanonicalizer.canonicalize((ParameterizedType) source);
    }
}
