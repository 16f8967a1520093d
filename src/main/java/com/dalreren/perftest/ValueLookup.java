/*
 * Looks up a result by path string; the result may be null.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

public interface ValueLookup {
   @Nullable
   LookupResult get(String path);
}
