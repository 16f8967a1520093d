/*
 * Implements ExceptionConverter by turning a Status into an Exception through
 * StatusUtils.toException.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public class StatusExceptionConverter implements ExceptionConverter {
    @Override
    @NonNull
    public final Exception getException(@NonNull Status status) {
        return StatusUtils.toException(status);
    }
}
