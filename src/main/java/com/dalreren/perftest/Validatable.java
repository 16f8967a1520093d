/*
 * Declares a single check that reports whether the implementing object is valid.
 */
package com.dalreren.perftest;

public interface Validatable {

    boolean isValid();
}
