/*
 * Base for Binder client proxies. It holds the remote IBinder and the interface descriptor. A
 * subclass gets a data parcel stamped with the descriptor from obtainParcelWithToken, writes its
 * arguments and sends the parcel through one of three transact helpers. Each helper recycles the
 * data parcel itself. transactForResult hands back the reply, which the caller must read and
 * recycle.
 */
package com.dalreren.perftest;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {
  private final android.os.IBinder remote;
  private final String descriptor;

  protected RemoteServiceProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  protected final Parcel transactForResult(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();

    try {
      remote.transact(code, data, reply, 0);
      // Rethrows any exception the remote side wrote into the reply before the result is read.
      reply.readException();
    } catch (RuntimeException e) {
      // On a runtime failure the reply is recycled before rethrowing, since the caller will never
      // receive it.
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
    return reply;
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }

  protected final void transactVoid(int code, Parcel input) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      // The transaction code passed in is sent.
      remote.transact(code, input, reply, 0);
      reply.readException();
    } finally {
      input.recycle();
      // Both parcels are recycled here because no result is returned to the caller.
      reply.recycle();
    }
  }

  protected final void transactOneway(int code, Parcel input) throws RemoteException {
    try {
      // Flag 1 makes the call one-way, so no reply parcel is used. The code passed in is sent.
      remote.transact(code, input, (Parcel)null, 1);
    } finally {
      input.recycle();
    }
  }

  protected final Parcel obtainParcelWithToken() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }
}
