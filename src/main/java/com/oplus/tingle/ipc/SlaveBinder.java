package com.oplus.tingle.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.shield.utils.SystemUtils;
import com.oplus.tingle.Constants;

import java.io.FileDescriptor;

public class SlaveBinder implements IBinder {

    /**
     * Binder that every delegating method uses and that transact embeds as the real call target.
     */
    private IBinder remote;

    @Override
    public void dump(@NonNull  FileDescriptor fd, @Nullable  String[] args) {
        try {
            remote.dump(fd, args);
        } catch (RemoteException e) {
            // The checked exception becomes unchecked, with its simple class name as the message
            // and the original kept as the cause.
            throw new IllegalStateException(e.getClass().getSimpleName(), e);
        }
    }

    @Override
    public void dumpAsync(@NonNull  FileDescriptor fd, @Nullable  String[] args) {
        try {
            remote.dumpAsync(fd, args);
        } catch (RemoteException e) {
            throw new IllegalStateException(e.getClass().getSimpleName(), e);
        }
    }

    @Override
    public @Nullable String getInterfaceDescriptor() {
        try {
            return remote.getInterfaceDescriptor();
        } catch (RemoteException e) {
            throw new IllegalStateException(e.getClass().getSimpleName(), e);
        }
    }

    @Override
    public boolean isBinderAlive() {
        return remote.isBinderAlive();
    }

    @Override
    public void linkToDeath(@NonNull DeathRecipient recipient,
                            int flags) {
        try {
            remote.linkToDeath(recipient, flags);
        } catch (RemoteException e) {
            throw new IllegalStateException(e.getClass().getSimpleName(), e);
        }
    }

    @Override
    public boolean pingBinder() {
        return remote.pingBinder();
    }

    /**
     * Wraps the call together with the target binder, the code and caller
     * information, and routes it through {@link Slave}.
     */
    @Override
    public boolean transact(int code, @NonNull Parcel data, @Nullable Parcel reply,
                            int flags) throws RemoteException {
        // The write order is token, binder, code, caller info, then the payload; whatever reads
        // the wrapper must read the fields in this same order.
        Parcel wrapper = Parcel.obtain();
        try {
            wrapper.writeInterfaceToken(Constants.getInterfaceDescriptor());
            wrapper.writeStrongBinder(remote);
            wrapper.writeInt(code);
            wrapper.writeStringArray(SystemUtils.getCallingInfo());
            // Copies the whole payload, from offset 0 to dataSize, after the header fields.
            wrapper.appendFrom(data, 0, data.dataSize());
            Slave.transact(wrapper, reply, flags);
        } finally {
            // Recycling in finally returns the parcel to the pool even when Slave.transact throws.
            wrapper.recycle();
        }
        // Reports success in every case once Slave.transact returns without throwing.
        return true;
    }

    @Override
    public boolean unlinkToDeath(@NonNull DeathRecipient recipient,
                                 int flags) {
        return remote.unlinkToDeath(recipient, flags);
    }

    @Override
    public @Nullable IInterface queryLocalInterface(@NonNull String descriptor) {
        // With no local interface, asInterface-style lookups build a proxy that calls transact.
        return null;
    }
}
