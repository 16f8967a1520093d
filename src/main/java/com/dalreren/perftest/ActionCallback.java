/*
 * Declares one callback method, onAction, which takes nothing and returns nothing.
 */
package com.dalreren.perftest;

public interface ActionCallback {
    void onAction();
}
