/*
 * Declares one method returning an InjectorHandle typed over Object.
 */
package com.dalreren.perftest;

public interface HasAndroidInjector {
    InjectorHandle<Object> androidInjector();
}
