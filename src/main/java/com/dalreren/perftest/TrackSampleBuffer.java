/*
 * Queues a track's encoded samples. addSample rejects writes after an end-of-stream sample has
 * been recorded. An empty sample with flag bit 4 only records its presentation time as
 * endOfStreamTimeUs, and other empty samples are dropped. Flag bit 1 sets hasKeyFrame. Accepted
 * samples, optionally copied first into a direct buffer, are appended to pendingInfos and
 * pendingBuffers in the same call, so the two deques stay aligned entry for entry.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

final class TrackSampleBuffer {
    private final boolean copyBuffers;
    public final androidx.media3.common.a_2 format;
    public boolean hasKeyFrame;

    @Nullable
    public byte[] encryptionKey;
    public final int trackId;
    public final int trackType;
    public final List<SampleBufferInfo> sampleInfos = new ArrayList();
    public final List<Long> timestamps = new ArrayList();
    public final List<Integer> sampleSizes = new ArrayList();
    public final Deque<SampleBufferInfo> pendingInfos = new ArrayDeque();
    public final Deque<ByteBuffer> pendingBuffers = new ArrayDeque();
    /**
     * Sentinel meaning that no end-of-stream sample has been seen; addSample requires it before
     * accepting anything.
     */
    public long endOfStreamTimeUs = -9223372036854775807L;

    public TrackSampleBuffer(int trackId, androidx.media3.common.a_2 format, int trackType, boolean copyBuffers) {
        this.trackId = trackId;
        this.format = format;
        this.trackType = trackType;
        this.copyBuffers = copyBuffers;
    }

    /**
     * Audio tracks, per MimeTypeUtil.isAudio on format.o, use format.H; every other track uses
     * 90000.
     */
    public int getTimescale() {
        return MimeTypeUtil.isAudio(this.format.o) ? this.format.H : 90000;
    }

    public void addSample(ByteBuffer byteBuffer, SampleBufferInfo info) {
        // Passes to e.e whether the end of stream is still unrecorded, together with the message.
        com.google.common.base.e.e(this.endOfStreamTimeUs == -9223372036854775807L, "Samples can not be written after writing a sample with MediaCodec.BUFFER_FLAG_END_OF_STREAM flag");
        if (info.size == 0 || byteBuffer.remaining() == 0) {
            if ((info.flags & 4) != 0) {
                this.endOfStreamTimeUs = info.presentationTimeUs;
                return;
            }
            return;
        }
        if ((info.flags & 1) > 0) {
            this.hasKeyFrame = true;
        }
        // Video samples are dropped until the first key frame has arrived.
        if (!this.hasKeyFrame && MimeTypeUtil.isVideo(this.format.o)) {
            return;
        }
        // The copy consumes the source buffer. rewind then puts the copy's position back at 0, so
        // its remaining() equals the sample size.
        if (this.copyBuffers) {
            ByteBuffer byteBufferAllocateDirect = ByteBuffer.allocateDirect(byteBuffer.remaining());
            byteBufferAllocateDirect.put(byteBuffer);
            ((Buffer) byteBufferAllocateDirect).rewind();
            byteBuffer = byteBufferAllocateDirect;
        }
        // The stored size is the bytes actually remaining in the queued buffer, not info.size.
        SampleBufferInfo pendingInfo = new SampleBufferInfo(info.presentationTimeUs, byteBuffer.remaining(), info.flags);
        this.pendingInfos.addLast(pendingInfo);
        this.pendingBuffers.addLast(byteBuffer);
    }
}
