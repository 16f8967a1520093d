/*
 * Chooses one of two extractors from the flags at construction and forwards every StreamExtractor
 * call to it unchanged, so the choice holds for the instance's whole lifetime.
 */
package com.dalreren.perftest;

import java.io.IOException;

/**
 * Runtime delegate for extractors.
 */
@Stable
public final class ExtractorDelegate implements StreamExtractor {

    private final StreamExtractor delegate;

    public ExtractorDelegate(int flags) {
        // Only bit 0x0001 is tested; the other bits have no effect here.
        if ((flags & 0x0001) != 0) {
            // 0xFFD8 is the JPEG start-of-image marker.
            delegate = new RawStreamExtractor(65496, 2, "image/jpeg");
        } else {
            // Without that bit, JpegStreamExtractor handles every call.
            delegate = new JpegStreamExtractor();
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        delegate.init(output);
    }

    @Override
    public int read(ExtractorInput input, SequenceHolder holder) throws IOException {
        return delegate.read(input, holder);
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public void seek(long position, long timeUs) {
        delegate.seek(position, timeUs);
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        return delegate.sniff(input);
    }
}
