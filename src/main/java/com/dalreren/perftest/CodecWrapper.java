/*
 * Mutable per-codec state: the MediaCodec, end-of-stream and running flags, and reusable buffer
 * info.
 */
package com.dalreren.perftest;

import android.media.MediaCodec;

public class CodecWrapper implements CodecHolder {
    public MediaCodec codec;
    public boolean eosReceived;
    public boolean running = true;
    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
}
