package com.dalreren.perftest;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscribe annotation.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {
    /*
    * The thread mode which is used in the subscriber, default is <code>POSTING</code>
    */
    ThreadMode threadMode() default ThreadMode.POSTING;

    /*
     * Sticky flag, default is false
     */
    boolean sticky() default false;

    /*
     * The priority of the subscriber, default is 0
     */
    int priority() default 0;
}
