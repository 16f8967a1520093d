/*
 * Holds only static helpers: blendColors decodes each channel with toLinear, mixes, and re-encodes
 * with toSrgb, while alpha is mixed directly.
 */
package com.dalreren.perftest;

// Blends ARGB colors, interpolating the color channels in linear sRGB space.
public class ColorBlender {
    private static float toLinear(float value) {
        // sRGB decoding curve: a linear segment up to 0.04045 and a 2.4 power above it.
        return value <= 0.04045F ? value / 12.92F : (float)Math.pow((double)((value + 0.055F) / 1.055F), 2.4000000953674316D);
    }

    private static float toSrgb(float value) {
        // Inverse of toLinear, turning a linear value back into an sRGB channel value.
        return value <= 0.0031308F ? value * 12.92F : (float)(Math.pow((double)value, 0.4166666567325592D) * 1.0549999475479126D - 0.054999999701976776D);
    }

    public static int blendColors(float fraction, int startColor, int endColor) {
        // Equal colors or a fraction at or below zero return startColor, and a fraction of one or
        // more returns endColor, so the fraction is clamped to 0..1.
        if (startColor != endColor && fraction > 0.0F) {
            if (fraction >= 1.0F) {
                return endColor;
            } else {
                float startAlpha = (float)(startColor >> 24 & 255) / 255.0F;
                float endAlpha = (float)(endColor >> 24 & 255) / 255.0F;
                float startRed = toLinear((float)(startColor >> 16 & 255) / 255.0F);
                float startGreen = toLinear((float)(startColor >> 8 & 255) / 255.0F);
                float startBlue = toLinear((float)(startColor & 255) / 255.0F);
                float endRed = toLinear((float)(endColor >> 16 & 255) / 255.0F);
                float endGreen = toLinear((float)(endColor >> 8 & 255) / 255.0F);
                float endBlue = toLinear((float)(endColor & 255) / 255.0F);
                // Midway between black and white each channel is 0.5 linear, and toSrgb(0.5) times
                // 255 rounds to 188, brighter than the 128 of a plain average.
                return Math.round(255.0F * toSrgb(startGreen + (endGreen - startGreen) * fraction)) << 8 | Math.round(255.0F * (startAlpha + (endAlpha - startAlpha) * fraction)) << 24 | Math.round(255.0F * toSrgb(startRed + (endRed - startRed) * fraction)) << 16 | Math.round(255.0F * toSrgb(startBlue + fraction * (endBlue - startBlue)));
            }
        } else {
            return startColor;
        }
    }
}
