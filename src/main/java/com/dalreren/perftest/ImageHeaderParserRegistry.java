package com.dalreren.perftest;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A class for accessing and mutating the list of ImageHeaderParsers used to parse the necessary data
 * from image headers.
 */
public final class ImageHeaderParserRegistry {
    /**
     * Parsers are kept in registration order, and duplicates are allowed.
     */
    private final List<ImageHeaderParser> parsers = new ArrayList<>();

    public synchronized void register(@NonNull ImageHeaderParser parser) {
        parsers.add(parser);
    }

    @NonNull
    public synchronized List<ImageHeaderParser> getParsers() {
        // Returns the live list rather than a copy, so reads made after this call are not
        // protected by the lock.
        return parsers;
    }
}
