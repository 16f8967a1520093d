/*
 * Groups a time span: start and end times as longs, a timeQuantum string and a time-zone string,
 * all set by the constructor and changeable by setters. Nothing checks that startTime is not after
 * endTime or that the string fields agree with the numbers, so callers must keep them consistent.
 */
package net.ixlalor.forums.entity;

public class TimeQuantumEntity {
    long startTime;
    long endTime;
    String timeQuantum;
    String timeZone;

    public TimeQuantumEntity(long startTime, long endTime, String timeQuantum, String timeZone) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeQuantum = timeQuantum;
        this.timeZone = timeZone;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTimeQuantum() {
        return timeQuantum;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeQuantum(String timeQuantum) {
        this.timeQuantum = timeQuantum;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
