/*
 * Casts an untyped object to a MediaRouter2 route callback, throwing ClassCastException when it is
 * some other type.
 */
package com.dalreren.perftest;

import android.media.MediaRouter2;

public final class RouteCallbackCast {
    public static MediaRouter2.RouteCallback toRouteCallback(Object o) {
        return (MediaRouter2.RouteCallback) o;
    }
}
