/*
 * A contract for creating a given number of workers, each handed to a callback with its index.
 */
package com.dalreren.perftest;

public interface WorkerCreator {

    void createWorkers(int workersCount, WorkerCallback callback);

    interface WorkerCallback {

        void onWorker(int index, lvb.c worker);
    }
}
