/*
 * Callback interface with two no-argument hooks, onShow and onDismiss, returning nothing.
 */
package com.dalreren.perftest;

public interface VisibilityCallback {
    void onShow();
    void onDismiss();
}
