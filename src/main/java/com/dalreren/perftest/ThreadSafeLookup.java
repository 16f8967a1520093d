package com.dalreren.perftest;

import android.content.Context;
import android.os.Looper;

public class ThreadSafeLookup {
    /**
     * Returns the info for the given context, or {@code null} when called on the main thread.
     */
    public static String getInfoOffMainThread(final Context context) {
        // The lookup is refused on the main thread, so callers must handle the null result.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LogUtil.log("cannot run on main thread");
            return null;
        }
        return ContextInfoProvider.getInstance().getInfo(context);
    }
}
