package com.dalreren.perftest;

/**
 * A request bean's signed content (see SignContentBuilder).
 */
public final class ObjectSerializer {
    private ObjectSerializer() {
    }

    public static String serialize(Object bean) {
        return SignContentBuilder.build(bean);
    }
}
