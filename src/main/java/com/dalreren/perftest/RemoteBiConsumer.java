package com.dalreren.perftest;

import android.os.RemoteException;

import androidx.annotation.NonNull;

/**
 * Callback that takes two non-null values and may pass a RemoteException on to its caller.
 */
public interface RemoteBiConsumer<T, U> {
    void accept(@NonNull T t, @NonNull U u) throws RemoteException;
}
