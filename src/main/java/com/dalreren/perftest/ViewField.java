/*
 * Field-only marker annotation kept at runtime, so reflection can find the fields marked with it.
 */
package com.dalreren.perftest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewField {}
