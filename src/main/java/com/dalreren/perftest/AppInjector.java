/*
 * Single-method contract that takes an App for implementers to inject into.
 */
package com.dalreren.perftest;

import com.oplus.community.App;

public interface AppInjector {
    void injectApp(App app);
}
