/*
 * Holds a tagged event with an id and a map kept as one string, reporting type 1006; subclasses
 * reuse its getters and toString layout and override getType.
 */
package com.oplus.statistics.data;

public class CommonBean extends TrackEvent {

    private String tag;

    private String eventId;

    /**
     * Protected so subclasses can reach it; the map is held as plain text, not as a Map.
     */
    protected String map;

    public String getEventId() {
        return eventId;
    }

    public String getMap() {
        return map;
    }

    public String getTag() {
        return tag;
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

    @Override
    public int getType() {
        return 1006;
    }

    /**
     * Only subclasses and same-package code can create it; it passes a null context up to
     * TrackEvent.
     */
    protected CommonBean() {
        super(null);
    }
}
