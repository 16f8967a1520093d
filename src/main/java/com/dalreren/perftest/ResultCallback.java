/*
 * Generic single-method callback that receives one result of type T.
 */
package com.dalreren.perftest;

public interface ResultCallback<T> {

    public void onResult(T result);
}
