/*
 * Declares audio sink operations for counting skipped output frames, toggling silence skipping,
 * exposing audio processors, applying playback parameters and converting playout duration to media
 * duration.
 */
package com.dalreren.perftest;

import androidx.media3.common.audio.AudioProcessor;

@Stable
public interface AudioSink {

  long getSkippedOutputFrameCount();

  boolean applySkipSilenceEnabled(boolean skipSilenceEnabled);

  AudioProcessor[] getAudioProcessors();

  PlaybackParameters applyPlaybackParameters(PlaybackParameters playbackParameters);

  long getMediaDuration(long playoutDuration);
}
