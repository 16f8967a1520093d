/*
 * Supplies optional hint text; getHint may return null.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public interface HintProvider {
    @Nullable
    CharSequence getHint();
}
