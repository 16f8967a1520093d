/*
 * Shortens a stack trace by collapsing back-to-back repeated blocks of frames, keeping at most
 * maxRepeatCount consecutive copies of each block. collapseRepeats makes one left-to-right pass
 * and remembers where each frame was last seen. When the frames from that point reappear
 * immediately, the block is copied again or skipped whole.
 */
package com.dalreren.perftest;

import java.util.HashMap;
import java.util.Map;

public class StackTraceTrimmer implements TraceTrimmer {
    private final int maxRepeatCount;

    public StackTraceTrimmer(int maxRepeatCount) {
        this.maxRepeatCount = maxRepeatCount;
    }

    /**
     * True when the block from startIndex1 up to startIndex2 is repeated right after itself; a
     * second copy that would run past the array end never counts.
     */
    private static boolean isRepeatingSequence(StackTraceElement[] array, int startIndex1, int startIndex2) {
        int length = startIndex2 - startIndex1;
        if (startIndex2 + length > array.length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (!array[startIndex1 + i].equals(array[startIndex2 + i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * With frames A B A B A B and a limit of 2, index 2 finds A at 0 and the block A B repeating,
     * so it is copied (repeats becomes 2) and index jumps to 4. There the same block repeats
     * again, but the limit is reached, so it is skipped, giving A B A B.
     */
    private static StackTraceElement[] collapseRepeats(StackTraceElement[] src, int maxRepeatAllowed) {
        Map<StackTraceElement, Integer> seenIndex = new HashMap<>();
        int dstPos = 0;
        StackTraceElement[] collapsed = new StackTraceElement[src.length];
        int repeats = 1;
        int index = 0;
        for (int length = src.length; index < length; ++index) {
            StackTraceElement current = src[index];
            Integer previousIndex = seenIndex.get(current);
            // last index of this iteration; the repeated block is skipped
            int lastIndex;
            if (previousIndex != null && isRepeatingSequence(src, previousIndex, index)) {
                int repeatLength = index - previousIndex;
                // Since repeats starts at 1, a limit of 1 or less drops every repeat and keeps
                // only the first copy.
                if (repeats < maxRepeatAllowed) {
                    System.arraycopy(src, index, collapsed, dstPos, repeatLength);
                    dstPos += repeatLength;
                    ++repeats;
                }

                lastIndex = index + repeatLength - 1;
            } else {
                collapsed[dstPos] = src[index];
                ++dstPos;
                repeats = 1;
                lastIndex = index;
            }

            // Records where the current block starts, not its last frame, so a later match
            // measures the block length from here.
            seenIndex.put(current, index);
            index = lastIndex;
        }

        StackTraceElement[] trimmed = new StackTraceElement[dstPos];
        System.arraycopy(collapsed, 0, trimmed, 0, dstPos);
        return trimmed;
    }

    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace) {
        StackTraceElement[] dup = collapseRepeats(stackTrace, maxRepeatCount);
        // Hands back the input array itself when collapsing removed nothing; a null trace throws
        // NullPointerException in collapseRepeats.
        return dup.length < stackTrace.length ? dup : stackTrace;
    }
}
