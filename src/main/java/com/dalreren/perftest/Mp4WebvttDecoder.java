/*
 * Decodes a WebVTT-in-MP4 sample into subtitle cues. parse walks top-level boxes, each with an
 * 8-byte header of size then type, sends cue boxes to parseVttCue and skips the rest. It then
 * emits all cues together as one TimedCues. parseVttCue walks a cue's child boxes to gather
 * settings and text, and builds a plain cue when no settings box appears.
 */
package com.dalreren.perftest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Stable
public final class Mp4WebvttDecoder implements SubtitleFormatParser {

    private final ParsableByteArray buffer;

    public Mp4WebvttDecoder() {
        this.buffer = new ParsableByteArray();
    }

    @Override
    public void parse(byte[] data, int offset, int limit, SubtitleFormatParser.Options params, ValueConsumer<TimedCues> outputOptions) {
        // reset receives offset + limit, so limit acts as a length counted from offset, not as an
        // absolute end index.
        this.buffer.reset(data, limit + offset);
        this.buffer.setPosition(offset);

        List<SubtitleCue> cues = new ArrayList<>();
        while (this.buffer.bytesLeft() > 0) {
            com.google.common.base.e.e(this.buffer.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.");
            // boxSize includes the 8 header bytes already read, hence the minus 8 for the body in
            // both branches.
            int boxSize = this.buffer.readInt();
            // 0x76747463 is the 'vttc' cue box type
            if (this.buffer.readInt() == 1987343459) {
                cues.add(parseVttCue(this.buffer, boxSize - 8));
            } else {
                this.buffer.skipBytes(boxSize - 8);
            }
        }
        outputOptions.accept(new TimedCues(cues, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public int getCueReplacementBehavior() {
        return 2;
    }

    private static SubtitleCue parseVttCue(ParsableByteArray toParse, int remainingCueBoxBytes) {
        CharSequence text = null;
        SubtitleCue.Builder cueBuilder = null;
        // remainingCueBoxBytes is the cue body length. Each child consumes 8 header bytes plus its
        // payload, so a 40-byte body holding a 20-byte child leaves 20.
        while (remainingCueBoxBytes > 0) {
            com.google.common.base.e.e(remainingCueBoxBytes >= 8, "Incomplete vtt cue box header found.");
            int boxSize = toParse.readInt();
            int boxType = toParse.readInt();
            int payloadLength = boxSize - 8;
            // The payload is decoded straight from the backing array at the current position, then
            // skipped, so the buffer ends up just past the child box.
            String boxPayload = TextUtil.decodeString(toParse.getData(), toParse.getPosition(), payloadLength);
            toParse.skipBytes(payloadLength);
            remainingCueBoxBytes = (remainingCueBoxBytes - 8) - payloadLength;
            // 0x73747467 is 'sttg' (settings), 0x7061796c is 'payl' (payload)
            if (boxType == 1937011815) {
                // If several settings or payload boxes appear, the last one of each kind wins.
                cueBuilder = VttCueParser.parseSettings(boxPayload);
            } else if (boxType == 1885436268) {
                text = VttCueParser.parseText(null, boxPayload.trim(), Collections.emptyList());
            }
        }
        // A cue with no payload box still gets empty text rather than null.
        if (text == null) {
            text = "";
        }
        if (cueBuilder != null) {
            return cueBuilder.setText(text).build();
        }
        return VttCueParser.newCue(text);
    }
}
