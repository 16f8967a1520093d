/*
 * Double holder whose default is fetched once when the class initialises.
 */
package com.dalreren.perftest;

public class DoubleValueHolder extends TypedValueHolder<Double> {
    private static final double DEFAULT_VALUE = (Double) MemberHolder.DEFAULTS.get(Double.class);
}
