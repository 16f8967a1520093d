/*
 * Abstract generic base for ISystemServiceProxy implementations, giving subclasses a protected
 * constructor.
 */
package com.oplus.tingle.ipc.serviceproxy;

import java.util.concurrent.locks.ReentrantLock;

public abstract class SystemServiceProxy<T> implements ISystemServiceProxy {

    protected SystemServiceProxy() {
        new ThreadLocal<T>();
        new ReentrantLock(true);
        this.getClass().getName();
    }
}
