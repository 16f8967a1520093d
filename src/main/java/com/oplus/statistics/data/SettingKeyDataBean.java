/*
 * A CommonBean whose type comes from its own field instead of 1006, printed in the same layout as
 * the parent's toString.
 */
package com.oplus.statistics.data;

public class SettingKeyDataBean extends CommonBean {

    /**
     * Starts at 0, which getType returns until the field is assigned.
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
