/*
 * A single-method contract that produces a string from a given string.
 */
package com.dalreren.perftest;

public interface TextGenerator {
    String generate(String str);
}
