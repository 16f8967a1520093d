/*
 * Paint that can be built with a Porter-Duff transfer mode, ignores text locale changes, and
 * clamps alpha to 0 through 255 before applying it.
 */
package com.dalreren.perftest;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public class CompatPaint extends Paint {
    public CompatPaint() {
        super();
    }

    public CompatPaint(int flags) {
        super(flags);
    }

    public CompatPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * Empty override, so setting text locales never changes this paint.
     */
    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
    }

    @Override
    public void setAlpha(int a) {
        // Below Android R the clamped alpha is written straight into the color's top byte: a of
        // 300 clamps to 255, and color 0x80112233 becomes 0xFF112233 while its RGB bits are kept
        // by the 0xffffff mask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int argb = getColor();
            int alpha = MathUtils.clamp(a, 0, 255);
            argb = alpha << 24 | argb & 0xffffff;
            setColor(argb);
        } else {
            // From Android R on the platform setter is used, still with the clamped value.
            super.setAlpha(MathUtils.clamp(a, 0, 255));
        }
    }
}
