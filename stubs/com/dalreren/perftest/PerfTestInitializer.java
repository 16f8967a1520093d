/*
 * Stand-in for the analytics SDK's initializer that the account SDK starts on init: no served
 * package holds that SDK, so nothing is reported anywhere; init only remembers the application.
 */
package com.dalreren.perftest;

import android.app.Application;

public final class PerfTestInitializer {
    private static volatile Application application;

    private PerfTestInitializer() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static boolean isInitialized() {
        return application != null;
    }
}
