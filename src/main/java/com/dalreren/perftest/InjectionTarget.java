package com.dalreren.perftest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a parameter, method or field as an injection target.
 */
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface InjectionTarget {
}
