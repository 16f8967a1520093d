/*
 * Combines Binder and IInterface in one type; its transaction handler and asBinder are final, so
 * subclasses cannot override either.
 */
package com.dalreren.perftest;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        throw null;
    }
}
