/*
 * Creates a ContentInfo.Builder for the given clip and source through the platform constructor.
 */
package com.dalreren.perftest;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoBuilders {
    public static ContentInfo.Builder newBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }
}
