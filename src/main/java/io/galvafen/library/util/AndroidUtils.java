package io.galvafen.library.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen sizes, unit conversions and the keyboard.
 */
public class AndroidUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(floatDpToPx(context, dp));
    }

    public static float floatDpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * dp to px, for a fractional dp.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(floatDpToPx(context, dp));
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /**
     * sp to px.
     */
    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Whether the device runs the vendor's system, known by its OpFeatures class.
     */
    public static boolean isVendorSystem(Context context) {
        try {
            Class.forName("android.util.OpFeatures");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Shows the soft keyboard for view.
     */
    public static void showSoftInput(Window window, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Whether the system has a light/dark UI mode (Android 10 and later).
     */
    public static boolean isSystemUiModeSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Whether the system lets the user pick a theme (Android 9 and later).
     */
    public static boolean isSystemThemeSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
