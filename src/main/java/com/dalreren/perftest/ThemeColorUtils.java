package com.dalreren.perftest;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Helpers for resolving and blending theme colors.
 */
public class ThemeColorUtils {

    /**
     * Applies alpha transparency to a color.
     *
     * <p>NOTE: This method uses {@code floor} of the combined {@code alpha} and {@code color} alpha.
     *
     * @param color color to apply the transparency to
     * @param alpha integer between [0..255] the transparency value
     */
    public static @ColorInt int withAlpha(
            @ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // Scales by the color's own alpha. Example: alpha 128 on a color whose alpha is 128 gives
        // 16384 / 255 = 64.
        alpha = alpha * Color.alpha(color) / 255;
        return ArgbConverter.setAlphaComponent(color, alpha);
    }

    /**
     * Resolves a theme attribute color or returns the given fallback color if resolution fails.
     */
    @ColorInt
    public static int resolveAttrColorOrDefault(@NonNull Context context,
                                                @AttrRes int attrRes,
                                                @ColorInt int defaultValue) {
        // Null means the attribute did not resolve; a resolved color of 0 is still returned as 0.
        Integer resolved = resolveAttrColorOrNull(context, attrRes);
        return resolved != null ? resolved : defaultValue;
    }

    /**
     * Resolves a required theme attribute color; {@code label} is handed to the attribute lookup.
     */
    @ColorInt
    public static int resolveStringAttrColor(Context context, @AttrRes int attrRes, String label) {
        final var value = ThemeAttrResolver.resolveRequired(context, attrRes, label);
        return resolveTypedColor(context, value);
    }

    /**
     * Resolves a theme attribute color from the view context.
     */
    @ColorInt
    public static int resolveViewAttrColor(@NonNull View view, @AttrRes int attrRes) {
        final var value = ThemeAttrResolver.resolveRequiredForView(view, attrRes);
        return resolveTypedColor(view.getContext(), value);
    }

    /**
     * Resolves a view-bound theme attribute color or returns the fallback color.
     */
    @ColorInt
    public static int resolveViewAttrColorOrDefault(@NonNull View view, @AttrRes int attrRes, @ColorInt int defValue) {
        return resolveAttrColorOrDefault(view.getContext(), attrRes, defValue);
    }

    /**
     * Resolves a theme attribute color, returning {@code null} when not available.
     */
    @ColorInt
    public static @Nullable Integer resolveAttrColorOrNull(@NonNull Context context,
                                                          @AttrRes int attrRes) {
        final var value = ThemeAttrResolver.resolveAttribute(context, attrRes);
        if (value == null) return null;
        return resolveTypedColor(context, value);
    }


    /**
     * Resolves a theme attribute into a ColorStateList, supporting both color and reference types.
     */
    public static @Nullable ColorStateList resolveAttrColorStateList(@NonNull Context context,
                                                                     @AttrRes int attrRes) {
        final var value = ThemeAttrResolver.resolveAttribute(context, attrRes);
        if (value == null) return null;
        // A nonzero resourceId points at a resource, which is loaded as a full state list through
        // ContextColors.
        if (value.resourceId != 0) {
            return ContextColors.getColorStateList(context, value.resourceId);
        }
        // A literal color of 0 is treated as absent and yields null here, unlike
        // resolveAttrColorOrNull.
        if (value.data == 0) return null;
        return ColorStateList.valueOf(value.data);
    }

    /**
     * Returns whether the color is non-transparent with a luminance above one half.
     */
    public static boolean isLightColor(@ColorInt int color) {
        // Only the exact value 0 returns early; other colors with zero alpha are still judged by
        // luminance.
        if (color == 0) return false;
        return ArgbConverter.calculateLuminance(color) > 0.5d;
    }

    /** 
     * Composites the overlay color over the background color. 
     */
    @ColorInt
    public static int compositeColor(@ColorInt int backgroundColor, @ColorInt int overlayColor) {
        return ArgbConverter.compositeColors(overlayColor, backgroundColor);
    }

    /** Blends the two colors together using the specified ratio. */
    @ColorInt
    public static int blendColors(
            @ColorInt int color1,
            @ColorInt int color2,
            @FloatRange(from = 0.0, to = 1.0) float ratio) {
        // Ratio scales only color2's alpha. Example: alpha 255 with ratio 0.25 gives round(63.75)
        // = 64.
        int color2WithAlpha = ArgbConverter.setAlphaComponent(color2, 
                Math.round(Color.alpha(color2) * ratio));
        return compositeColor(color1, color2WithAlpha);
    }

    /** Blends two theme color attributes from the view's theme. */
    @ColorInt
    public static int blendViewAttrColors(
            @NonNull View view,
            @AttrRes int attr1,
            @AttrRes int attr2,
            @FloatRange(from = 0.0, to = 1.0) float ratio) {
        int color1 = resolveViewAttrColor(view, attr1);
        int color2 = resolveViewAttrColor(view, attr2);
        return blendColors(color1, color2, ratio);
    }

    @ColorInt
    private static int resolveTypedColor(@NonNull Context context, @NonNull TypedValue typedValue) {
        // A nonzero resourceId is a color resource reference; otherwise data holds the color value
        // itself.
        if (typedValue.resourceId != 0) {
            return ContextColors.getColor(context, typedValue.resourceId);
        }
        return typedValue.data;
    }
}
