package com.oplus.tingle.ipc.serviceproxy;

/**
 * The type of a proxy that stands in for a system service; SystemServiceProxy is its base.
 */
public interface ISystemServiceProxy {
}
