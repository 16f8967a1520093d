/*
 * Seek map built from parallel lists of byte positions and microsecond times, kept in step so that
 * index i of each list describes one seek point. The constructor and addSample insert a (0, 0)
 * origin when the first time is positive. Lookups binary-search the time or position list, so
 * entries must be added in ascending order. The duration is stored separately and may be set
 * later.
 */
package com.dalreren.perftest;

@Stable
public final class TimestampSeekMap implements SeekMap {

  private final LongList2 positions;
  private final LongList2 timesUs;

  private long durationUs;

  public TimestampSeekMap(long[] positions, long[] timesUs, long durationUs) {
    com.google.common.base.e.d(positions.length == timesUs.length);
    int leadingPosition = timesUs.length;
    // For example, times {500, 900} become {0, 500, 900} with positions {0, p0, p1}, so a seek
    // before the first sample lands at the start.
    boolean haveInitialPoint =
        leadingPosition > 0 && timesUs[0] > 0;
    if (haveInitialPoint) {
      leadingPosition++;
      this.positions = new LongList2(leadingPosition);
      this.timesUs = new LongList2(leadingPosition);
      this.positions.add(0);
      this.timesUs.add(0);
    } else {
      this.positions = new LongList2(leadingPosition);
      this.timesUs = new LongList2(leadingPosition);
    }
    this.positions.addAll(positions);
    this.timesUs.addAll(timesUs);
    this.durationUs = durationUs;
  }

  public void addSample(long timeUs, long position) {
    // The origin is added only when the map is empty and the first sample is past zero.
    if (timesUs.size() == 0 && timeUs > 0) {
      positions.add(0);
      timesUs.add(0);
    }

    positions.add(position);
    this.timesUs.add(timeUs);
  }

  public boolean isWithinLastSegment(long timeUs, long maxTimeUsAfterLastTween) {
    if (timesUs.size() == 0) {
      return false;
    }
    long lastTimeUs = timesUs.get(timesUs.size() - 1);
    // For example, a last time of 900 with timeUs 1000 and a limit of 200 gives 100 < 200, so
    // true; with no entries the result is false.
    return timeUs - lastTimeUs < maxTimeUsAfterLastTween;
  }

  public void setDurationUs(long durationUs) {
    this.durationUs = durationUs;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    if (timesUs.size() == 0) {
      return new SeekPoints(TimestampPosition.ZERO);
    }
    int targetTimeIndex =
        ClassLoaders.binarySearchFloor(timesUs, timeUs, true, true);
    TimestampPosition firstSeekPoint =
        new TimestampPosition(
            timesUs.get(targetTimeIndex), positions.get(targetTimeIndex));
    if (firstSeekPoint.timeUs == timeUs || targetTimeIndex == timesUs.size() - 1) {
      return new SeekPoints(firstSeekPoint);
    }
    TimestampPosition secondSeekPoint =
        new TimestampPosition(
            timesUs.get(targetTimeIndex + 1), positions.get(targetTimeIndex + 1));
    return new SeekPoints(firstSeekPoint, secondSeekPoint);
  }

  public long getTimeUs(long position) {
    if (timesUs.size() == 0) {
      // An empty map returns a fixed negative sentinel instead of searching.
      return -9223372036854775807L;
    }
    int targetPositionIndex =
        ClassLoaders.binarySearchFloor(
            positions, position, true, true);
    return timesUs.get(targetPositionIndex);
  }

  @Override
  public boolean isSeekable() {
    // The map becomes seekable as soon as any point exists.
    return timesUs.size() > 0;
  }
}
