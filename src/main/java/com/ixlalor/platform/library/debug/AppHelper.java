package com.ixlalor.platform.library.debug;

import android.app.Activity;

/**
 * The platform library's debug hook for a screen; a release build sets nothing up.
 */
public final class AppHelper {
    private AppHelper() {
    }

    public static void setup(Activity activity) {
    }
}
