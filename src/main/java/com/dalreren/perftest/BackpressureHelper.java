/*
 * Tracks outstanding demand in a shared AtomicLong using compare-and-set retry loops: addRequested
 * adds with an overflow cap, and subtractProduced deducts delivered items. Long.MAX_VALUE means
 * unbounded, and neither method changes it once it is reached.
 */
package com.dalreren.perftest;

import java.util.concurrent.atomic.AtomicLong;

public final class BackpressureHelper {
    public BackpressureHelper() {
    }

    public static long addRequested(AtomicLong requested, long n) {
        long r;
        long u;
        do {
            r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            u = addCapped(r, n);
        } while(!requested.compareAndSet(r, u));

        // Returns the count before the addition.
        return r;
    }

    public static long addCapped(long a, long b) {
        long u = a + b;
        // An overflowing sum wraps negative, so (Long.MAX_VALUE - 1) + 2 returns Long.MAX_VALUE.
        return u < 0L ? Long.MAX_VALUE : u;
    }

    public static long subtractProduced(AtomicLong requested, long n) {
        long r;
        long u;
        do {
            r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            u = r - n;
            if (u < 0L) {
                RxPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0L;
            }
        } while(!requested.compareAndSet(r, u));

        return u;
    }
}
