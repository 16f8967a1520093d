/*
 * Holds one track's sample table as parallel arrays and finds samples by time. The constructor
 * compares the lengths of sizes, offsets and flags with timestamps, passes each result to
 * com.google.common.base.e.d, then stores the arrays and marks the last sample's flags.
 * indexOfCeiling and indexOfFloor search timestamps directly when timesSorted is set. Otherwise
 * they binary-search through timestampOrder, which must list sample indices in ascending timestamp
 * order.
 */
package com.dalreren.perftest;

@Stable
public final class SampleIndex {
   public final bzd format;

   public final long[] offsets;

   public final int[] sizes;

   /**
    * Stored as given and not compared with the array lengths.
    */
   public final int sampleCount;

   public final long[] timestamps;

   public final int[] flags;

   /**
    * An array where element {@code i} is sample index of the {@code i}-th timestamp.
    */
   public final int[] timestampOrder;

   /**
    * A flag indicating whether the timestamps are sorted (monotonically increasing) in the sample
    * table.
    */
   public final boolean timesSorted;

   public final long durationUs;

   public final int trackIndex;

   public SampleIndex(bzd format, long[] offsets, int[] sizes, int sampleCount, long[] timestamps, int[] flags, int[] timestampOrder, boolean timesSorted, long durationUs, int trackIndex) {
      // Reused for each of the three length comparisons below.
      boolean lengthsMatch = true;
      if (sizes.length == timestamps.length) {
         lengthsMatch = true;
      } else {
         lengthsMatch = false;
      }

      com.google.common.base.e.d(lengthsMatch);
      if (offsets.length == timestamps.length) {
         lengthsMatch = true;
      } else {
         lengthsMatch = false;
      }

      com.google.common.base.e.d(lengthsMatch);
      if (flags.length == timestamps.length) {
         lengthsMatch = true;
      } else {
         lengthsMatch = false;
      }

      com.google.common.base.e.d(lengthsMatch);
      this.format = format;
      this.offsets = offsets;
      this.sizes = sizes;
      this.sampleCount = sampleCount;
      this.timestamps = timestamps;
      this.flags = flags;
      this.timestampOrder = timestampOrder;
      this.timesSorted = timesSorted;
      this.durationUs = durationUs;
      this.trackIndex = trackIndex;
      // Mark the flags of the final sample.
      if (flags.length > 0) {
         // The caller's flags array is changed in place, so the caller sees this bit set too.
         flags[flags.length - 1] |= 536870912;
      }

   }

   public int indexOfCeiling(long time) {
      if (this.timesSorted) {
         // In the sorted case the search runs on the raw timestamps through
         // ClassLoaders.binarySearchCeil.
         return ClassLoaders.binarySearchCeil(this.timestamps, time, true, false);
      }

      // In the unsorted case the search is over positions in timestampOrder, finding the first
      // position whose timestamp is greater than or equal to time.
      int low = 0;
      int high = this.timestampOrder.length - 1;
      int found = -1;
      while (low <= high) {
         // Writing (high - low) / 2 + low keeps the sum from overflowing int, which (low + high) /
         // 2 could do.
         int mid = (high - low) / 2 + low;
         if (this.timestamps[this.timestampOrder[mid]] >= time) {
            high = mid - 1;
            found = mid;
         } else {
            low = mid + 1;
         }
      }

      // Returns -1 when every timestamp is below time, or when the table is empty.
      if (found == -1) {
         return -1;
      }

      long foundTime = this.timestamps[this.timestampOrder[found]];
      // Example: ordered times 10, 20, 20, 30 with time 20 stop the search at position 1; this
      // walk moves to position 2, whose sample index is returned.
      if (foundTime == time) {
         // Move to the last entry with the same timestamp.
         while (found < this.timestampOrder.length - 1
               && this.timestamps[this.timestampOrder[found + 1]] == foundTime) {
            found = found + 1;
         }
      }

      // Turns the position back into a sample index.
      return this.timestampOrder[found];
   }

   public int indexOfFloor(long time) {
      if (this.timesSorted) {
         // The sorted case uses ClassLoaders.binarySearchFloor on the raw timestamps.
         return ClassLoaders.binarySearchFloor(this.timestamps, time, true, false);
      }

      // Mirrors the ceiling search, keeping the last position whose timestamp is less than or
      // equal to time.
      int low = 0;
      int high = this.timestampOrder.length - 1;
      int found = -1;
      while (low <= high) {
         int mid = (high - low) / 2 + low;
         if (this.timestamps[this.timestampOrder[mid]] <= time) {
            low = mid + 1;
            found = mid;
         } else {
            high = mid - 1;
         }
      }

      // Returns -1 when every timestamp is above time, or when the table is empty.
      if (found == -1) {
         return -1;
      }

      long foundTime = this.timestamps[this.timestampOrder[found]];
      // Example: ordered times 10, 20, 20, 30 with time 20 end the search at position 2, and this
      // walk moves back to position 1; with time 25 it also ends at position 2 but does not walk.
      if (foundTime == time) {
         // Move to the first entry with the same timestamp.
         while (found > 0 && this.timestamps[this.timestampOrder[found - 1]] == foundTime) {
            found -= 1;
         }
      }

      return this.timestampOrder[found];
   }
}
