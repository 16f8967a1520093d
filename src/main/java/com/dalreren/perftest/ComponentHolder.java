/*
 * Extends km5 of Object, fixing generatedComponent's return to Object and adding a
 * componentManager accessor.
 */
package com.dalreren.perftest;

public interface ComponentHolder extends km5<Object> {
    km5<?> componentManager();

    @Override
    Object generatedComponent();
}
