/*
 * Extends Destination with a set of supported encodings, narrowing getName to non-null while
 * extras may be null.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public interface EncodingInfo extends Destination {
    @Override
    @NonNull
    public String getName();

    public Set<Encoding> getSupportedEncodings();

    @Override
    @Nullable
    public byte[] getExtras();
}
