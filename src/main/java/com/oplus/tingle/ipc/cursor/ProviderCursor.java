/*
 * A MatrixCursor whose extras Bundle carries a binder under the key "IBinder". This lets the
 * binder travel back from a provider query, and extractBinder reads it out of any returned cursor.
 */
package com.oplus.tingle.ipc.cursor;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.IBinder;

import com.dalreren.perftest.Logger;

public class ProviderCursor extends MatrixCursor {
    /**
     * Lazily created shared cursor, guarded by double-checked locking; volatile makes the
     * published instance visible to all threads.
     */
    private static volatile ProviderCursor instance;
    private Bundle extras;
    public static final String[] DEFAULT_COLUMNS = { "col" };

    public ProviderCursor(String[] columnNames, IBinder binder) {
        super(columnNames);
        extras = new Bundle();
        extras.putBinder("IBinder", binder);
    }

    public static ProviderCursor getInstance(IBinder binder) {
        // The binder passed on later calls is ignored once the instance exists.
        if(instance == null) {
            synchronized (ProviderCursor.class) {
                if(instance == null) {
                    instance = new ProviderCursor(DEFAULT_COLUMNS, binder);
                }
            }
        }
        return instance;
    }

    public static IBinder extractBinder(Cursor cursor) {
        IBinder binder = null;
        if(cursor == null) {
            return null;
        }
        Bundle bundle = cursor.getExtras();
        if(bundle != null) {
            binder = bundle.getBinder("IBinder");
        } else {
            // A cursor without extras yields null.
            Logger.warn("ProviderCursor", "Get cursor bundle null.");
        }
        return binder;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }
}
