/*
 * Gives a class name for an integer index, and the service name.
 */
package com.dalreren.perftest;

public interface ServiceNameLookup {
    String getClassName(int index);

    String getServiceName();
}
