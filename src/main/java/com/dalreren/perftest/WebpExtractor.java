/*
 * Recognizes a WebP stream by peeking at its header, then hands init, read and seek straight to a
 * RawStreamExtractor set up with the image/webp type. sniff only peeks, so the input's read
 * position is left as it was whichever answer it returns. release has nothing of its own to free.
 */
package com.dalreren.perftest;

import java.io.IOException;

@Stable
public final class WebpExtractor implements StreamExtractor {

  private final ParsableByteArray scratch;
  private final RawStreamExtractor webpReader;

  public WebpExtractor() {
    // Four bytes covers one checked word; sniff resets and reuses this buffer for each check.
    scratch = new ParsableByteArray(4);
    webpReader = new RawStreamExtractor(-1, -1, "image/webp");
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    // "RIFF" chunk id
    scratch.reset(4);
    input.peekFully(scratch.getData(), 0, 4);
    if (scratch.readUnsignedInt() != 1380533830L) {
      return false;
    }

    // Skips the four bytes between the two checked words; peek offsets add up, so the second
    // peekFully reads bytes 8 to 11.
    input.advancePeekPosition(4);

    // "WEBP" form type
    scratch.reset(4);
    input.peekFully(scratch.getData(), 0, 4);
    return scratch.readUnsignedInt() == 1464156752L;
  }

  @Override
  public void init(ExtractorOutput output) {
    webpReader.init(output);
  }

  @Override
  public int read(ExtractorInput input, SequenceHolder holder) throws IOException {
    return webpReader.read(input, holder);
  }

  @Override
  public void seek(long position, long timeUs) {
    webpReader.seek(position, timeUs);
  }

  @Override
  public void release() {
    // Do nothing.
  }
}
