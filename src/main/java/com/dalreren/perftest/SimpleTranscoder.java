/*
 * Runs a media transcode as a chain of messages on a handler thread, with handleMessage as the
 * only dispatcher. A start message builds a muxer and one audio or video track transcoder per
 * enabled track selection, then starts them. A transcoding message polls the transcoders and
 * reposts itself until all report finished, and an end message releases everything and reports the
 * outcome. The shared success flag decides what endInternal writes into the
 * CountDownResultCallback's result array before it counts down the latch. Any exception thrown
 * while handling a message marks failure and tears down at once.
 */
package com.dalreren.perftest;

import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 转码器
public class SimpleTranscoder implements Handler.Callback {

    private static final String TAG = "SimpleTranscoder";
    /**
     * These are the message codes that handleMessage switches on: start sets up the tracks,
     * transcoding polls progress, and end releases everything.
     */
    private static final int MSG_START = 0;
    private static final int MSG_TRANSCODING = 1;
    private static final int MSG_END = 2;
    // Status reported by a track transcoder once it has finished
    private static final int TRACK_STATUS_FINISHED = 4;

    public MediaSource mediaSource;
    public String outputPath;
    /**
     * Created in startInternal with one entry per enabled audio or video track. endInternal stops
     * each entry and then sets the list to null.
     */
    public List<TrackTranscoder> trackTranscoders;

    public TranscodeCallback callback;
    public List<TrackSelection> trackConfigs;

    public HandlerThread handlerThread = null;
    public Handler handler = null;
    /**
     * Set to true only after every track transcoder reports finished. It is set back to false by
     * an error or by a failed muxer release, and endInternal reports its final value.
     */
    public boolean success = false;

    /**
     * Sized in startInternal from the count of enabled selections. endInternal releases it through
     * the MediaMuxerWrapper it is cast to.
     */
    public TranscodeMuxer muxer;

    public SimpleTranscoder(MediaSource mediaSource, String outputPath, List<TrackSelection> trackConfigs) {
        this.mediaSource = mediaSource;
        this.outputPath = outputPath;
        this.trackConfigs = trackConfigs;
    }

    /**
     * Tears down in this order: stop the track transcoders, release the source, release the muxer,
     * drop pending messages, quit the thread, then report. Each release step catches its own
     * exception so that later steps still run. Each field is set to null afterwards, so a repeated
     * call skips the finished steps and the callback is reported only once.
     */
    public final void endInternal() {
        if (trackTranscoders != null) {
            for (TrackTranscoder trackTranscoder : trackTranscoders) {
                try {
                    trackTranscoder.stop();
                } catch (Exception e) {
                    Log.e(TAG, "trackTranscoder stop error: " + e.getMessage());
                }
            }
            trackTranscoders = null;
        }

        if (mediaSource != null) {
            try {
                mediaSource.release();
            } catch (Exception e) {
                Log.e(TAG, "mediaSource release error: " + e.getMessage());
            }
            mediaSource = null;
        }

        if (muxer != null) {
            try {
                ((MediaMuxerWrapper) muxer).mediaMuxer.release();
            } catch (Exception e) {
                Log.e(TAG, "muxer release error: " + e.getMessage());
                // A muxer release failure overrides success, so the outcome reported below is a
                // failure even after every track finished.
                success = false;
                String message = e.getMessage();
            }
            muxer = null;
        }

        if (handler != null) {
            // Passing null removes every pending message and callback, so a queued transcoding
            // poll cannot run after teardown.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }

        Log.d(TAG, "endInternal result: " + success);
        // The result is written into result[0] before latch.countDown(), so a thread waiting on
        // the latch sees the outcome once it is released.
        if (callback != null) {
            if (success) {
                CountDownResultCallback resultCallback = (CountDownResultCallback) callback;
                resultCallback.result[0] = true;
                resultCallback.latch.countDown();
            } else {
                CountDownResultCallback resultCallback = (CountDownResultCallback) callback;
                resultCallback.result[0] = false;
                resultCallback.latch.countDown();
            }
            callback = null;
        }
    }

    /**
     * Requires mediaSource to be set and trackConfigs to be indexed by source track number, with
     * at least trackCount entries. A source with no tracks is reported as a failure through
     * stop().
     */
    public final void startInternal() {
        Log.d(TAG, "startInternal: ");
        int trackCount = mediaSource.getTrackCount();
        if (trackCount == 0) {
            success = false;
            Log.e(TAG, "mediaSource error");
            stop();
            return;
        }

        // Counts the enabled selections across all of trackConfigs; this count sizes the muxer.
        int enableTrackCount = 0;
        for (TrackSelection trackSelection : trackConfigs) {
            if (trackSelection.enabled) {
                enableTrackCount++;
            }
        }

        muxer = new MediaMuxerWrapper(outputPath, enableTrackCount, 0, 0);
        trackTranscoders = new ArrayList<>();

        // index is the output track number. It advances only when a transcoder is added, so the
        // output tracks are numbered in source order. For example, source tracks video (off),
        // audio (on), video (on) map source track 1 to output 0 and source track 2 to output 1.
        int index = 0;
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = mediaSource.getTrackFormat(i);
            // A track whose format is null, or that MediaFormatUtil classes as neither video nor
            // audio, gets no transcoder.
            if (format != null) {
                TrackSelection trackSelection = trackConfigs.get(i);
                if (trackSelection.enabled) {
                    if (MediaFormatUtil.isVideoFormat(format)) {
                        trackTranscoders.add(new VideoTrackTranscoder(mediaSource, i, index++, muxer, trackSelection));
                    } else if (MediaFormatUtil.isAudioFormat(format)) {
                        trackTranscoders.add(new AudioTrackTranscoder(mediaSource, i, index++, muxer, trackSelection));
                    }
                }
            }
        }

        // All transcoders are created before any of them starts, and polling begins only after all
        // have started.
        for (TrackTranscoder trackTranscoder : trackTranscoders) {
            trackTranscoder.start();
        }

        if (handler != null) {
            handler.sendEmptyMessage(MSG_TRANSCODING);
        }
    }

    /**
     * This only queues the end message, so teardown runs later on the handler thread. Without a
     * handler, nothing happens.
     */
    public void stop() {
        Log.d(TAG, "stop: ");
        if (handler != null) {
            handler.sendEmptyMessage(MSG_END);
        }
    }

    /**
     * Runs each step on the handler thread and returns true in every case, so each message counts
     * as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case MSG_START:
                    startInternal();
                    break;
                case MSG_TRANSCODING:
                    boolean isComplete = true;
                    // isComplete starts true and is ANDed with each track's check, so it stays
                    // true only if every track reports status 4. With an empty list it is true at
                    // once, and the run counts as a success.
                    for (TrackTranscoder trackTranscoder : trackTranscoders) {
                        isComplete &= trackTranscoder.getStatus() == TRACK_STATUS_FINISHED;
                    }

                    if (isComplete) {
                        success = true;
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_END);
                        }
                    } else {
                        // Not finished yet, so this reposts immediately. Polling continues back to
                        // back until every track finishes or an error ends the run.
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_TRANSCODING);
                        }
                    }

                    break;
                case MSG_END:
                    endInternal();
                    break;
            }
        } catch (Exception e) {
            Log.d(TAG, "transcoder error: " + e.getMessage());
            String message = e.getMessage();
            // Failure is recorded first so that endInternal, called directly rather than through a
            // message, reports false.
            success = false;
            endInternal();
        }

        return true;
    }
}
