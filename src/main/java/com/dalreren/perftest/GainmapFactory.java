/*
 * Creates an Android Gainmap whose content is the given bitmap.
 */
package com.dalreren.perftest;

import android.graphics.Bitmap;
import android.graphics.Gainmap;

public final class GainmapFactory {
    public static Gainmap createGainmap(Bitmap input) {
        return new Gainmap(input);
    }
}
