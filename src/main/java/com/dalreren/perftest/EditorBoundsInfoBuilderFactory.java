/*
 * Returns a new, empty EditorBoundsInfo.Builder on each call for the caller to fill and build.
 */
package com.dalreren.perftest;

import android.view.inputmethod.EditorBoundsInfo;

public final class EditorBoundsInfoBuilderFactory {
    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
