/*
 * Kotlin one-argument function that casts its input to ParameterizedType and returns
 * TypeCanonicalizer.canonicalize's result; any other input type throws ClassCastException.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

import java.lang.reflect.ParameterizedType;

class ParameterizedTypeConverter implements Function1 {

    public static final ParameterizedTypeConverter INSTANCE = new ParameterizedTypeConverter();

    public ParameterizedTypeConverter() {
    }

    @Override
    public Object invoke(final Object source) {
        return TypeCanonicalizer.canonicalize((ParameterizedType) source);
    }
}
