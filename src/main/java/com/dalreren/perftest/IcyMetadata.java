/*
 * Holds one ICY metadata packet as its raw bytes plus an optional parsed title and URL, and copies
 * the title into a media metadata builder.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * {@link PacketResult.PacketItem} for ICY metadata.
 */
@Stable
public final class IcyMetadata implements PacketResult.PacketItem {

  @Nullable
  public final String title;
  @Nullable
  public final String url;
  public final byte[] rawMetadata;

  public IcyMetadata(byte[] rawMetadata,
      @Nullable String title,
      @Nullable String url) {
    this.rawMetadata = rawMetadata;
    this.title = title;
    this.url = url;
  }

  @Override
  public void populateMediaMetadata(MediaInfo.Builder builder) {
    // Only a non-null title is copied; the URL is never passed to the builder.
    if (title != null) {
      builder.setTitle(title);
    }
  }

  @Override
  public String toString() {
    return String.format(
        "ICY: title=\"%s\", url=\"%s\", rawMetadata.length=\"%s\"",
        title,
        url,
        rawMetadata.length);
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    IcyMetadata other = (IcyMetadata) obj;

    // Equality uses only the raw bytes, so two packets with equal bytes but a different title or
    // URL are equal; hashCode follows the same rule.
    return Arrays.equals(this.rawMetadata, other.rawMetadata);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(this.rawMetadata);
  }
}
