/*
 * Turns per-entry sample counts into fixed-size chunks for a media track. A first pass counts the
 * chunks so the parallel arrays can be sized exactly. A second pass fills the offset, byte size,
 * start time and count of each chunk, and sums the total size, the largest chunk and the total
 * duration.
 */
package com.dalreren.perftest;

final class ChunkPlanner {
    public static final class ChunkPlan {
        public final long[] offsets;

        public final int[] sizes;

        public final int maxSize;

        public final long[] timesUs;

        public final int[] counts;

        public final long totalDuration;

        public final long totalSize;

        private ChunkPlan(long[] offsets, int[] sizes, int maxSize, long[] timesUs, int[] counts,
                          long totalDuration, long totalSize) {
            this.offsets = offsets;
            this.sizes = sizes;
            this.maxSize = maxSize;
            this.timesUs = timesUs;
            this.counts = counts;
            this.totalDuration = totalDuration;
            this.totalSize = totalSize;
        }
    }

    // Splits each entry's samples into chunks of at most 8192 bytes.
    public static ChunkPlan createChunkPlan(int sampleSize, long[] fileOffsets,
                                            int[] samplesPerEntry, long sampleDurationUs) {
        // Integer division, so any remainder is dropped: a sampleSize of 3 gives 2730 samples per
        // chunk, or 8190 bytes.
        int targetSamplesPerChunk = 8192 / sampleSize;
        int chunkCount = 0;
        for (int numSamples : samplesPerEntry) {
            // Rounds up per entry, so an entry's last chunk may be partial: with sampleSize 4
            // (2048 samples per chunk), 5000 samples give 3 chunks.
            chunkCount += MediaUtil.ceilDivide(numSamples, targetSamplesPerChunk);
        }
        long[] offsets = new long[chunkCount];
        int[] sizes = new int[chunkCount];
        long[] timesUs = new long[chunkCount];
        int[] counts = new int[chunkCount];

        long totalDuration = 0;
        long totalSize = 0;
        int maxSize = 0;
        int chunkIndex = 0;
        // Counts samples across all entries, so chunk times keep running from one entry to the
        // next while file offsets restart at each entry's own offset.
        int startSampleIndex = 0;
        for (int i = 0; i < samplesPerEntry.length; i++) {
            int remainingSamples = samplesPerEntry[i];
            long fileOffset = fileOffsets[i];
            while (remainingSamples > 0) {
                // For 5000 samples at 2048 per chunk this yields chunks of 2048, 2048 and 904
                // samples, which are 8192, 8192 and 3616 bytes.
                int chunkSamples = Math.min(targetSamplesPerChunk, remainingSamples);
                offsets[chunkIndex] = fileOffset;
                sizes[chunkIndex] = sampleSize * chunkSamples;
                totalSize += sizes[chunkIndex];
                maxSize = Math.max(maxSize, sizes[chunkIndex]);
                // The multiply is done in long, so a large sample index times the duration does
                // not wrap in int arithmetic.
                timesUs[chunkIndex] = startSampleIndex * (long) sampleDurationUs;
                // Each chunk is recorded as one unit, whatever its sample count.
                counts[chunkIndex] = 1;
                fileOffset += sizes[chunkIndex];
                startSampleIndex += chunkSamples;
                remainingSamples -= chunkSamples;
                chunkIndex++;
            }
        }
        // totalSize is accumulated as a long, matching the field that stores it.
        totalDuration = startSampleIndex * (long) sampleDurationUs;
        return new ChunkPlan(offsets, sizes, maxSize, timesUs, counts, totalDuration, totalSize);
    }
}
