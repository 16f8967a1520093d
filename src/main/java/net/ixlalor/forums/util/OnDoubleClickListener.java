/*
 * Fires onDoubleClick when a click comes within 300 ms of the previous one; each click restarts
 * that window.
 */
package net.ixlalor.forums.util;

import android.view.View;

public abstract class OnDoubleClickListener implements View.OnClickListener {

    private static final int DOUBLE_CLICK_DELAY = 300;

    /**
     * Starts at 0, so the first click never fires.
     */
    private long lastClickTime;

    @Override
    public void onClick(View view) {

        long now = System.currentTimeMillis();
        if (now - lastClickTime <= DOUBLE_CLICK_DELAY) {
            onDoubleClick(view);
        }

        lastClickTime = now;
    }

    public abstract void onDoubleClick(View view);
}
