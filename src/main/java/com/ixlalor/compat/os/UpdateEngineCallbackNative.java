/*
 * Abstract callback for status updates and payload completion; UpdateEngineNative$2 calls both
 * methods, so subclasses must implement each.
 */
package com.ixlalor.compat.os;

/**
 * class {@link UpdateEngineCallback}
 */
public abstract class UpdateEngineCallbackNative {

    public abstract void onStatusUpdate(int status, float percent);

    public abstract void onPayloadApplicationComplete(int errorCode);
}
