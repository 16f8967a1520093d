package net.ixlalor.forums.dto;

/**
 * The range of times (seconds) that a feedback option offers for a call back.
 */
public class TimeArrDTO {
    private int start_time;
    private int end_time;

    public int getStart_time() {
        return start_time;
    }

    public int getEnd_time() {
        return end_time;
    }
}
