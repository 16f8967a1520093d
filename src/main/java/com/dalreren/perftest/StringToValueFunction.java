/*
 * Adapts ValueParser.parse to a Kotlin Function1, casting the argument to String; INSTANCE is a
 * shared, field-free copy.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class StringToValueFunction implements Function1 {
    public static final StringToValueFunction INSTANCE = new StringToValueFunction();

    public StringToValueFunction() {
    }

    @Override
    public Object invoke(Object result) {
        return ValueParser.parse((String) result);
    }
}
