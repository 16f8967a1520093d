/*
 * Carries a debug on/off flag as a TrackEvent of type 1009, writing it as the boolean entry debug;
 * toString prints the type and the flag on separate lines.
 */
package com.oplus.statistics.data;

import android.content.Context;

public class DebugBean extends TrackEvent {
    private boolean flag = false;

    public DebugBean(Context context, boolean flag) {
        super(context);
        this.flag = flag;
        putBoolean("debug", this.flag);
    }

    public boolean getFlag() {
        return flag;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("type is :");
        sb.append(getType());
        sb.append("\n");
        sb.append("flag is :");
        sb.append(getFlag());
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public int getType() {
        return 1009;
    }
}
