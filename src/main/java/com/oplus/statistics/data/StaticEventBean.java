/*
 * Wraps an event body with an upload mode as a TrackEvent of type 1008, writing both into the
 * event's entries as the int uploadMode and the string eventBody.
 */
package com.oplus.statistics.data;

import android.content.Context;

public class StaticEventBean extends TrackEvent {

    /**
     * Any int is accepted unchecked; the mode is only stored, written as an entry and printed.
     */
    private int uploadMode = 0;

    private String body = "";

    public StaticEventBean(Context context, int uploadMode, String body) {
        super(context);
        this.uploadMode = uploadMode;
        this.body = body;
        putInt("uploadMode", this.uploadMode);
        putString("eventBody", this.body);
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("uploadMode is :");
        sb.append(uploadMode);
        sb.append("\n");
        sb.append("body is :");
        sb.append(getBody());
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public int getType() {
        return 1008;
    }
}
