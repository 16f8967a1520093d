/*
 * Wraps an app log event of a caller-chosen type and body as a TrackEvent of type 1002, copying
 * both strings into the event's entries under the keys eventType and eventBody when it is
 * constructed.
 */
package com.oplus.statistics.data;

import android.content.Context;

public class AppLogBean extends TrackEvent {

    private String eventType = "";
    private String body = "";

    public AppLogBean(Context context, String eventType, String body) {
        super(context);
        this.eventType = eventType;
        this.body = body;
        putString("eventType", this.eventType);
        putString("eventBody", this.body);
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        // Prints the fixed type and the body, each on its own line; eventType is not included.
        StringBuilder sb = new StringBuilder();
        sb.append("type is :");
        sb.append(getType());
        sb.append("\n");
        sb.append("body is :");
        sb.append(getBody());
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public int getType() {
        return 1002;
    }

}
