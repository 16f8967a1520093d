/*
 * Returns a fresh NetworkEvent.Builder on each call.
 */
package com.dalreren.perftest;

import android.media.metrics.NetworkEvent;

public final class NetworkEventBuilders {
    public static NetworkEvent.Builder newBuilder() {
        return new NetworkEvent.Builder();
    }
}
