/*
 * Acts as the client-side base for Binder proxies. Subclasses build a request with
 * obtainRequestParcel, which writes the interface token first, and then send it with one of three
 * transact helpers. Each helper recycles the request parcel whatever the outcome. They differ in
 * whether a reply is read and who must recycle it.
 */
package com.dalreren.perftest;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseRemoteProxy implements IInterface {
    private final IBinder binder;
    private final String interfaceDescriptor;

    protected BaseRemoteProxy(IBinder binder, String interfaceDescriptor) {
        this.binder = binder;
        this.interfaceDescriptor = interfaceDescriptor;
    }

    /**
     * Returns the reply parcel, which the caller must recycle. It is recycled here only when a
     * RuntimeException escapes, for example one rethrown by readException.
     */
    protected final Parcel transactAndReadException(int i, Parcel parcel) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, parcelObtain, 0);
            // readException rethrows an exception that the remote side wrote into the reply.
            parcelObtain.readException();
            return parcelObtain;
        } catch (RuntimeException e) {
            parcelObtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(this.interfaceDescriptor);
        return parcelObtain;
    }

    /**
     * Used when no reply data is needed: any remote exception is still rethrown, and both parcels
     * are recycled in every case.
     */
    protected final void transactAndRecycle(int i, Parcel parcel) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, parcelObtain, 0);
            parcelObtain.readException();
        } finally {
            parcel.recycle();
            parcelObtain.recycle();
        }
    }

    /**
     * Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call doesn't wait for
     * the remote side.
     */
    protected final void transactOneway(int i, Parcel parcel) throws RemoteException {
        try {
            this.binder.transact(i, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }
}
