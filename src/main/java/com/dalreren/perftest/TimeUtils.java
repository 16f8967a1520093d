package com.dalreren.perftest;

import java.util.Calendar;
import java.util.Random;

/**
 * Time helpers: whether two instants fall on the same local day, and a number drawn from an
 * instant (the random number a log upload carries).
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static long fromMillis(long millis) {
        return new Random(millis).nextInt(Integer.MAX_VALUE);
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
