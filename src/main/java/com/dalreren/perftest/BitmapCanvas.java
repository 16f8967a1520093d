/*
 * A Canvas that draws into the bitmap passed to its constructor and adds no behaviour of its own.
 */
package com.dalreren.perftest;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

public class BitmapCanvas extends Canvas {
    public BitmapCanvas(@NonNull Bitmap bitmap) {
        super(bitmap);
    }
}
