package com.dalreren.perftest;

/**
 * Shared stateless invoker, so INSTANCE can be reused across threads.
 */
class StringToValueFunction implements Invoker {
    public static final StringToValueFunction INSTANCE = new StringToValueFunction();

    public StringToValueFunction() {
    }

    @Override
    public Object invoke(Object result) {
        // Throws ClassCastException if the result is not a String.
        return ValueParser.parse((String) result);
    }
}
