/*
 * Forwards Android service connection callbacks to its ServiceClient. Each callback logs the
 * component name and then posts a task to the client: a ServiceConnectedTask carrying the binder
 * on connect, or a ResetTask on disconnect.
 */
package com.dalreren.perftest;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ServiceConnectionImpl implements ServiceConnection {

    final  ServiceClient owner;

    ServiceConnectionImpl(ServiceClient  client) {
        this.owner = client;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        owner.logger.debug("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
        owner.post(new ServiceConnectedTask(this, iBinder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        owner.logger.debug("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
        owner.post(new ResetTask(this));
    }

}
