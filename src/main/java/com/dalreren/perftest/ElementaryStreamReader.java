/*
 * Declares a packet-fed reader: tracks are made on an ExtractorOutput, packets start, pass payload
 * bytes and finish, plus a seek call.
 */
package com.dalreren.perftest;

import androidx.media3.common.ParserException;

@UnstableApi
public interface ElementaryStreamReader {

  void createTracks(ExtractorOutput output, PayloadReader.TrackIdGenerator idGenerator);

  void packetStarted(long pesTimeUs, int flags);

  void consume(ParsableByteArray data) throws ParserException;

  void packetFinished(boolean isEndOfStream);

  void seek();
}
