/*
 * A SpannableStringBuilder whose append methods return this for chaining, and that can attach one
 * or more span objects to just the text appended. Every span uses SPAN_EXCLUSIVE_EXCLUSIVE, so
 * text later inserted at either edge is not covered.
 */
package com.dalreren.perftest;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class SpanBuilder extends SpannableStringBuilder {

    private int spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    public SpanBuilder() {
        super("");
    }

    private void applySpan(Object what, int start, int end) {
        setSpan(what, start, end, spanFlags);
    }

    @Override
    public SpanBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    public SpanBuilder appendSpanned(CharSequence text, Object what) {
        append(text);
        // The span starts at the new length minus the appended length, e.g. "ab" plus "cde" gives
        // a span from 2 to 5.
        applySpan(what, length() - text.length(), length());
        return this;
    }

    public SpanBuilder appendSpannedAll(CharSequence text, Object... whats) {
        append(text);
        for (Object what: whats) {
            // Every object gets the same range, covering only this appended text.
            applySpan(what, length() - text.length(), length());
        }
        return this;
    }

    public SpanBuilder(CharSequence text) {
        super(text);
    }
}
