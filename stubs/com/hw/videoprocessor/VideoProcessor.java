/*
 * Stand-in (not the real library): the MediaCodec video re-encoder com.hw.videoprocessor, which is
 * served only from JitPack, not from a registry this build reaches. It keeps the settings that the
 * feedback library's MediaCompressHelper makes, and process() re-encodes nothing: there is no video
 * encoder here, so it fails as the library does when the device has no usable codec, and the
 * helper reports the compression's error.
 */
package com.hw.videoprocessor;

import android.content.Context;

import java.io.IOException;

public class VideoProcessor {
    private VideoProcessor() {
    }

    public static Processor processor(Context context) {
        return new Processor(context);
    }

    public static class Processor {
        private final Context context;
        private String input;
        private String output;
        private Integer outWidth;
        private Integer outHeight;
        private Integer startTimeMs;
        private Integer endTimeMs;
        private Integer bitrate;

        Processor(Context context) {
            this.context = context;
        }

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor outWidth(int outWidth) {
            this.outWidth = outWidth;
            return this;
        }

        public Processor outHeight(int outHeight) {
            this.outHeight = outHeight;
            return this;
        }

        public Processor startTimeMs(int startTimeMs) {
            this.startTimeMs = startTimeMs;
            return this;
        }

        public Processor endTimeMs(int endTimeMs) {
            this.endTimeMs = endTimeMs;
            return this;
        }

        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public void process() throws Exception {
            if (input == null || output == null) {
                throw new IllegalArgumentException("input and output are required");
            }
            throw new IOException("no video encoder for " + input);
        }
    }
}
