/*
 * Contract reporting two states of a service: ready and connected.
 */
package com.dalreren.perftest;

public interface ServiceAvailability {
    boolean isReady();

    boolean isConnected();
}
