/*
 * Describes a user action by code, count and date as a TrackEvent of type 1001, with getters and a
 * three-line toString; unlike the beans that take a context, it writes no entries of its own.
 */
package com.oplus.statistics.data;

public class UserActionBean extends TrackEvent {
    private int actionCode;
    // how many times this action happened
    private int actionAmount;
    // the date this action happened
    private String actionDate;

    public int getActionAmount() {
        return actionAmount;
    }

    public int getActionCode() {
        return actionCode;
    }

    public String getActionDate() {
        return actionDate;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("action code is: ");
        sb.append(getActionCode());
        sb.append("\n");

        sb.append("action amount is: ");
        sb.append(getActionAmount());
        sb.append("\n");

        sb.append("action date is: ");
        sb.append(getActionDate());
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public int getType() {
        return 1001;
    }

    /**
     * Passes a null context up to TrackEvent; only subclasses and same-package code can call it.
     */
    protected UserActionBean() {
        super(null);
    }
}
