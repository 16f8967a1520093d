/*
 * Immutable value object for a chapter frame, with "CHAP" passed to its base: an id, start and end
 * offsets, start and end times, and an array of nested frames, compared by value.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

@Stable
public final class ChapterFrame extends NamedKeyBase {

	public final String chapterId;

	public final int startOffset;

	public final int endOffset;

	public final long startTime;

	public final long endTime;

	private final NamedKeyBase[] subFrames;

	public ChapterFrame(String chapterId, int startOffset, int endOffset, long startTime, long endTime, NamedKeyBase[] subFrames) {
		super("CHAP");
		this.chapterId = chapterId;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.startTime = startTime;
		this.endTime = endTime;
		this.subFrames = subFrames;
	}

	public boolean equals(@Nullable Object o) {
		if (this == o) {
			return true;
		} else if (o != null && ChapterFrame.class == o.getClass()) {
			ChapterFrame other = (ChapterFrame)o;
			// Only another ChapterFrame can be equal; nested frames are compared element by
			// element with Arrays.equals, and a null chapterId matches only another null.
			return this.startOffset == other.startOffset && this.endOffset == other.endOffset && this.startTime == other.startTime && this.endTime == other.endTime && Objects.equals(this.chapterId, other.chapterId) && Arrays.equals(this.subFrames, other.subFrames);
		} else {
			return false;
		}
	}

	public int hashCode() {
		int result = 17;
		// The hash starts at 17 and folds in each field as 31 times the running value plus the
		// field, leaving out subFrames; offsets 0 and 10 give 527 and then 16347, and the time
		// casts keep only the low 32 bits.
		int code = 31 * result + this.startOffset;
		code = 31 * code + this.endOffset;
		code = 31 * code + (int)this.startTime;
		code = 31 * code + (int)this.endTime;
		code = 31 * code + (this.chapterId != null ? this.chapterId.hashCode() : 0);
		return code;
	}
}
