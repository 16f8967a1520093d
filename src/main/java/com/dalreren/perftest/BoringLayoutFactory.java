/*
 * Creates a BoringLayout by passing every argument straight to the constructor overload that also
 * takes useFallbackLineSpacing. It adds no checks or defaults of its own, so callers must supply
 * matching metrics and widths.
 */
package com.dalreren.perftest;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class BoringLayoutFactory {
    public static BoringLayout createBoringLayout(CharSequence text,
            TextPaint paint, int outerWidth, Layout.Alignment align,
            float spacingMult, float spacingAdd, BoringLayout.Metrics boring,
            boolean includePad, TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth, boolean useFallbackLineSpacing) {
        return new BoringLayout(text, paint, outerWidth, align, spacingMult,
                spacingAdd, boring, includePad, ellipsize, ellipsizedWidth,
                useFallbackLineSpacing);
    }
}
