/*
 * Declares the observer interface that receives window-state Bundles from
 * IOpWindowStateInvocationHandler, along with a static initializer that runs at class load.
 */
package com.ixlalor.compat.view;

import android.os.Bundle;

import java.util.HashMap;

public class IOpWindowManagerNative {
    static {
        new HashMap<>();
        new HashMap<>();
    }

    public interface IOpWindowStateObserverNative {
        void onWindowStateChanged(Bundle bundle);
    }
}
