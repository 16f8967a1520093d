package com.dalreren.perftest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the JS API an executor answers, as product.method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsApi {
    String product() default "common";

    String method();

    /** Whether the executor runs on the main thread. */
    boolean uiThread() default true;
}
