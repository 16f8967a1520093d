/*
 * Read-only view of a process's pid, uid and package name.
 */
package com.dalreren.perftest;

interface ProcessInfo {

    int getPid();

    int getUid();

    String getPackageName();
}
