/*
 * Supplies a builder for view components through a single factory method.
 */
package com.dalreren.perftest;

public interface ViewComponentFactory {
    ViewComponentCreator viewComponentBuilder();
}
