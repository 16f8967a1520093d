/*
 * Creates a platform FontFamily.Builder seeded with one font and adds no further fonts.
 */
package com.dalreren.perftest;

import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;

public final class FontFamilyBuilders {
    public static FontFamily.Builder createBuilder(Font font) {
        return new FontFamily.Builder(font);
    }
}
