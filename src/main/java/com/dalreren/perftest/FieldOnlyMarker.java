/*
 * Marker annotation kept at runtime, so reflection can read it, and allowed only on fields.
 */
package com.dalreren.perftest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldOnlyMarker {
}
