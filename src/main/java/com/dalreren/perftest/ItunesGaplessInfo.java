package com.dalreren.perftest;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Encoder delay and padding parsed from iTunes-style metadata.
 */
@InternalApi
public final class ItunesGaplessInfo {

  /**
   * Pattern for parsing the SMPB metadata string.
   */
  private static final Pattern SMPB_PATTERN = Pattern.compile(
      "^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");

  /**
   * Encoder delay in samples, or -1 if not set.
   */
  public int encoderDelay = -1;

  /**
   * Encoder padding in samples, or -1 if not set.
   */
  public int encoderPadding = -1;

  /**
   * Parses delay and padding from an SMPB string.
   * @param text the SMPB value
   * @return whether a positive delay or padding was found and stored
   */
  private boolean parseSmpb(String text) {
    // With ^, find() matches only at the start: a space, then three 8-digit hex groups, the first
    // ignored. For example, " 00000000 00000210 00000A8C" gives delay 528 and padding 2700.
    Matcher matcher = SMPB_PATTERN.matcher(text);
    if (matcher.find()) {
      try {
        // Eight hex digits can exceed Integer.MAX_VALUE, as with 80000000. parseInt then throws,
        // and this tag is skipped.
        int encoderDelay = Integer.parseInt(TextChecks.nonNull(matcher.group(1)), 16);
        int encoderPadding = Integer.parseInt(TextChecks.nonNull(matcher.group(2)), 16);
        // A zero pair leaves both fields at -1, so a later tag can still supply values.
        if (encoderDelay > 0 || encoderPadding > 0) {
          this.encoderDelay = encoderDelay;
          this.encoderPadding = encoderPadding;
          return true;
        }
      } catch (NumberFormatException e) {
        // Do nothing.
      }
    }
    return false;
  }

  public boolean hasGaplessInfo() {
    // This is true only after a successful parse, which always sets both fields together.
    return encoderDelay != -1 && encoderPadding != -1;
  }

  public boolean readGaplessInfo(PacketResult dataSpec) {
    // Plain comment tags are tried before domain-qualified ones, and the first successful parse
    // wins.
    Iterator commentTags =
        dataSpec.findEntries(CommentTag.class,
            c -> c.description.equals("iTunSMPB")).iterator();

    while (commentTags.hasNext()) {
      if (parseSmpb(((CommentTag) commentTags.next()).text)) return true;
    }

    Iterator internalCommentTags =
        dataSpec.findEntries(DomainCommentTag.class, cf ->
            cf.domain.equals("com.apple.iTunes")
                && cf.description.equals("iTunSMPB")).iterator();
    while (internalCommentTags.hasNext()) {
      if (parseSmpb(((DomainCommentTag) internalCommentTags.next()).text)) return true;
    }
    return false;
  }
}
