/*
 * Declares four callbacks, each handed the Spring instance whose event it reports.
 */
package com.dalreren.perftest;

/**
 * 弹簧回调事件
 */
public interface SpringListener {

    void onSpringUpdate(Spring spring);


    void onSpringAtRest(Spring spring);


    void onSpringActivate(Spring spring);


    void onSpringEndStateChange(Spring spring);
}
