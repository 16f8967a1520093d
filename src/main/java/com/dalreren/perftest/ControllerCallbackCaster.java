/*
 * Casts any object to MediaRouter2.ControllerCallback; any other object type throws
 * ClassCastException.
 */
package com.dalreren.perftest;

import android.media.MediaRouter2;

public final class ControllerCallbackCaster {
    public static MediaRouter2.ControllerCallback toControllerCallback(final Object cb){
        return (MediaRouter2.ControllerCallback) cb;
    }
}
