/*
 * Extracts a raw stream as a single track. sniff checks a header int against the configured magic,
 * init declares one track of the given mime type with no seeking, and read then copies input into
 * the track in chunks. All bytes go out as one sample, committed when the input ends, and state
 * moves from 0 to 1 on init and from 1 to 2 at the end.
 */
package com.dalreren.perftest;

import androidx.media3.common.Format;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

@Stable
public final class RawStreamExtractor implements StreamExtractor {

    private final int magic;
    private final int headerSize;
    private final String mimeType;

    private ExtractorOutput extractorOutput;
    // 1 = reading samples, 2 = end of input reached
    private int state;

    private TrackOutput trackOutput;
    private int bytesRead;

    public RawStreamExtractor(int magic, int headerSize, String mimeType) {
        this.magic = magic;
        this.headerSize = headerSize;
        this.mimeType = mimeType;
    }

    @RequiresNonNull("this.extractorOutput")
    private void setupTracks(String mimeType) {
        trackOutput = this.extractorOutput.track(/* id= */ 1024, 4);
        trackOutput.format(
                new Format.Builder()
                        .W(mimeType)
                        .y0(mimeType)
                        .build());
        extractorOutput.endTracks();
        extractorOutput.seekMap(new UnseekableSeekMap(-9223372036854775807L));
        state = 1;
    }

    private void readSamples(ExtractorInput input) throws IOException {
        int sampleBytesRead =
                com.google.common.base.e.p(trackOutput).sampleData(input, 1024, true);
        if (sampleBytesRead == -1) {
            state = 2;
            trackOutput.sampleMetadata(
                    0L, 1, bytesRead, 0, null);
            bytesRead = 0;
        } else {
            bytesRead += sampleBytesRead;
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        extractorOutput = output;
        setupTracks(mimeType);
    }

    @Override
    public int read(ExtractorInput input, SequenceHolder sequenceHolder) throws IOException {
        // Returns 0 to ask for another call and -1 once input has ended. Reading before init
        // (state 0) throws.
        switch (state) {
            case 1:
                readSamples(input);
                return 0;
            case 2:
                return -1;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void seek(long newSeekPosition, long pendingSeekTimeUs) {
        // A seek to 0 always restarts reading. A seek elsewhere only clears the byte count while
        // reading, and after the end of input it leaves the extractor ended.
        if (newSeekPosition == 0 || state == 1) {
            state = 1;
            bytesRead = 0;
        }
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        com.google.common.base.e.v(magic != -1 && headerSize != -1);
        ParsableByteArray scratch = new ParsableByteArray(headerSize);
        // Peeks headerSize bytes without consuming them and compares the first four bytes, read as
        // an int, against magic.
        input.peekFully(scratch.getData(), 0, headerSize);
        return scratch.readInt() == magic;
    }

    @Override
    public void release() {
        // Do nothing.
    }
}
