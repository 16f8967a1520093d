/*
 * A CommonBean whose type comes from its own field rather than the fixed 1006, with a toString
 * that repeats the parent's format.
 */
package com.oplus.statistics.data;

public class PeriodDataBean extends CommonBean {
    /**
     * Reads as 0 until it is assigned.
     */
    private int type;

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" type is :");
        sb.append(getType());
        sb.append(", tag is :");
        sb.append(getTag());
        sb.append(", eventID is :");
        sb.append(getEventId());
        sb.append(", map is :");
        sb.append(getMap());
        return sb.toString();
    }
}
