package com.dalreren.perftest;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Works out clip ranges from tracks laid end to end, each offset measured back from the end.
 */
final class Mp4TrackClipper {

    /** Mime type, codec and timing offsets of a track. */
    public static final class TrackInfo {
        public final String mimeType, codec;
        public final long timeOffset, endOffset;

        public TrackInfo(String mimeType, String codec, long timeOffset, long endOffset) {
            this.mimeType = mimeType;
            this.codec = codec;
            this.timeOffset = timeOffset;
            this.endOffset = endOffset;
        }
    }

    public final long durationUs;
    public final List<TrackInfo> tracks;

    public Mp4TrackClipper(long durationUs, List<TrackInfo> trackInfo) {
        this.durationUs = durationUs;
        this.tracks = trackInfo;
    }

    /**
     * Walks the tracks from last to first, subtracting each track's offset from the end time,
     * to find the range of the first track and of the last non-empty video track.
     *
     * @return the clipping range, or null when there are fewer than two tracks or no range was found.
     */
    @Nullable
    public ClippingRange computeClipping(long endUs) {
        // A single track gives no separate first and video range.
        if (tracks.size() < 2) {
            return null;
        }

        long firstTrackStartUs = -1, firstTrackEndUs = -1;
        long videoStartUs = -1, videoDurationUs = -1;
        // Going backwards, each track ends where the one after it starts.
        for (int i = tracks.size() - 1; i >= 0; i--) {
            TrackInfo track = tracks.get(i);
            boolean isVideoTrack = track.mimeType.equals("video/mp4") || track.mimeType.equals("video/quicktime");

            long startUs;
            if (i == 0) {
                // The first track is trimmed by its endOffset and always starts at 0; e.g. endUs
                // 1000 and endOffset 100 give the range 0 to 900.
                endUs -= track.endOffset;
                startUs = 0L;
            } else {
                // For example, endUs 1000 and timeOffset 300 give a track from 700 to 1000.
                startUs = endUs - track.timeOffset;
            }
            long trackEndUs = endUs;
            endUs = startUs;

            // Zero-length video tracks are skipped; because the loop runs backwards, the earliest
            // non-empty video track is the one kept.
            if (isVideoTrack && endUs != trackEndUs) {
                videoDurationUs = trackEndUs - endUs;
                videoStartUs = endUs;
            }

            if (i == 0) {
                firstTrackEndUs = trackEndUs;
                firstTrackStartUs = endUs;
            }
        }

        // With no non-empty video track the range is null; the first-track check can fail only if
        // the first track ends at -1.
        if (videoStartUs == -1
                || videoDurationUs == -1
                || firstTrackStartUs == -1
                || firstTrackEndUs == -1) {
            return null;
        }

        return new ClippingRange(
                firstTrackStartUs,
                firstTrackEndUs,
                durationUs,
                videoStartUs,
                videoDurationUs
        );
    }
}
