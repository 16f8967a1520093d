/*
 * Sets spans on a Spannable, replacing a same-class span that has the identical range and flags
 * instead of stacking on top of it.
 */
package com.dalreren.perftest;

import android.text.Spannable;
import android.text.style.RelativeSizeSpan;

@Stable
public final class SpanUtils {
    public static void setRelativeSize(Spannable spannable, float sizeChange, int start, int end, int flags) {
        RelativeSizeSpan[] existingSpans = spannable.getSpans(start, end, RelativeSizeSpan.class);
        for (RelativeSizeSpan span : existingSpans) {
            // A span covering the whole range folds its factor in: an existing 1.5 on [2,8] plus a
            // new 2.0 on [2,8] leaves one span of 3.0. Partly overlapping spans are kept
            // unchanged.
            if (spannable.getSpanStart(span) <= start && spannable.getSpanEnd(span) >= end) {
                sizeChange *= span.getSizeChange();
            }
            removeMatchingSpan(spannable, span, start, end, flags);
        }
        spannable.setSpan(new RelativeSizeSpan(sizeChange), start, end, flags);
    }

    public static void setSpan(Spannable spannable, Object newSpan, int start, int end, int flags) {
        Object[] existingSpans = spannable.getSpans(start, end, newSpan.getClass());
        for (Object span : existingSpans) {
            removeMatchingSpan(spannable, span, start, end, flags);
        }
        spannable.setSpan(newSpan, start, end, flags);
    }

    /**
     * A span is removed only when its start, end and flags all match the new span's.
     */
    private static void removeMatchingSpan(Spannable spannable, Object span, int start, int end, int flags) {
        if (spannable.getSpanStart(span) == start &&
                spannable.getSpanEnd(span) == end &&
                spannable.getSpanFlags(span) == flags) {
            spannable.removeSpan(span);
        }
    }
}
