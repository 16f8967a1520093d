package com.ixlalor.membership.sdk.utils;

import java.util.Calendar;

/** Time helpers of the notification schedule. */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** True when the two instants fall on the same day of the device's time zone. */
    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
