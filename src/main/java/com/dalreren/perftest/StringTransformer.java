package com.dalreren.perftest;

/**
 * Maps one string to another through a single transform method.
 */
public interface StringTransformer {
    String transform(String value);
}
