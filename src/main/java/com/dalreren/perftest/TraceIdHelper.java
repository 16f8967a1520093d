package com.dalreren.perftest;

import android.app.Activity;

/**
 * The trace id an account page was opened with (its "key_trace_id" extra).
 */
public final class TraceIdHelper {
    private TraceIdHelper() {
    }

    public static String getTraceId(Activity activity) {
        if (activity == null || activity.getIntent() == null) {
            return null;
        }
        return activity.getIntent().getStringExtra("key_trace_id");
    }
}
