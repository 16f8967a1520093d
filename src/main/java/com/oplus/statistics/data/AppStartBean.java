/*
 * Records an app start as a TrackEvent of type 1000, keeping the given login time string both in a
 * field and in the event's entries under loginTime.
 */
package com.oplus.statistics.data;

import android.content.Context;

public class AppStartBean extends TrackEvent {
    /**
     * The "0" default is always replaced in the constructor, even when null is passed.
     */
    private String loginTime = "0";

    public AppStartBean(Context context, String loginTime) {
        super(context);
        this.loginTime = loginTime;
        putString("loginTime", loginTime);
    }

    public String getLoginTime() {
        return loginTime;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("loginTime is :");
        sb.append(getLoginTime());
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public int getType() {
        return 1000;
    }
}
