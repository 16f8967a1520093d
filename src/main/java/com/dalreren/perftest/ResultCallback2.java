/*
 * Combines the success, failure and cancellation listener interfaces, so one object can receive
 * all three outcomes.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

interface ResultCallback2<T> extends OnSuccessListener<T>, OnFailureListener, OnCanceledListener {

    @Override
    public abstract void onSuccess(Object value);

    @Override
    public abstract void onFailure(@NonNull Exception e);

    @Override
    public abstract void onCanceled();
}
