package com.dalreren.perftest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How trusted a page must be to call a JS API: the permission type it checks and the lowest
 * score of the page's domain that may call it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsApiPermission {
    int permissionType() default 0;

    int score() default 0;
}
