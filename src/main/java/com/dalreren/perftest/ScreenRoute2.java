/*
 * Runtime-retained, inherited annotation for classes, giving a route name and an optional activity
 * class that defaults to Void.class.
 */
package com.dalreren.perftest;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Inherited
public @interface ScreenRoute2 {
    String name();

    Class activity() default Void.class;
}
