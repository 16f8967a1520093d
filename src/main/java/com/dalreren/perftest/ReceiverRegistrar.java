package com.dalreren.perftest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

/**
 * The compat version of registering receiver with export flags.
 */
public final class ReceiverRegistrar extends ContextCompatBase {

    /**
     * Registers a receiver. Where the platform accepts export flags, the receiver is
     * registered as exported; otherwise the overload without flags is used.
     *
     * @param context       context to register {@code receiver}
     * @param receiver      the receiver object to be registered or {@code null}
     * @param filter        the intent filter to match
     * @return the first sticky intent matching {@code filter}, or {@code null}
     */
    @Deprecated
    @ResultIgnorabilityUnspecified
    public static @Nullable Intent registerReceiverCompat(
            final Context context,
            final @Nullable BroadcastReceiver receiver,
            final IntentFilter filter) {

        return ReceiverFlags.isSupported()
                ? context.registerReceiver(receiver, filter,
                ReceiverFlags.isSupported()
                        ? Context.RECEIVER_EXPORTED
                        : 0)

                : context.registerReceiver(receiver, filter);
    }
}
